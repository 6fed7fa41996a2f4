/*
 * Shows the progress of vehicle identification in four text views, filled from the vin, carBrand,
 * carModel, year, autoCode and searching values inherited from BaseDiagnoseFragment.
 * onPackageReady redraws the VIN and vehicle lines and reports whether the package was found. With
 * a valid package and a non-empty VIN, it opens VehicleInfoVINActivity with the vehicle's fields.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenix.common.tools.CommonTools;
import com.renvenix.diagnose.activity.readvin.vehicle.VehicleInfoVINActivity;
import com.us.thinkcar.R;

/**
 * Identifies the vehicle by the device's auto-search and shows each step: the search, the VIN, the
 * vehicle and its software package. Once the package is ready the vehicle's page opens.
 */
public class AutoDiagnoseFragment extends BaseDiagnoseFragment {
    private TextView statusView;
    private TextView vinView;
    private TextView vehicleView;
    private TextView packageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_auto_diagnose, container, false);
        statusView = root.findViewById(R.id.auto_diagnose_status);
        vinView = root.findViewById(R.id.auto_diagnose_vin);
        vehicleView = root.findViewById(R.id.auto_diagnose_vehicle);
        packageView = root.findViewById(R.id.auto_diagnose_package);
        return root;
    }

    /** Leaves the identification; a cancelled search says so. */
    @Override
    public void exitAutoSearch(boolean isCancel) {
        // The toast appears only on a cancel; the host activity is finished in both cases.
        if (isCancel) {
            Toast.makeText(activity, R.string.auto_search_cancelled, Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    @Override
    public void updateLayout() {
        vinView.setText(vin);
        StringBuilder vehicle = new StringBuilder();
        // Joins only the non-empty parts with single spaces. For example, brand "X", an empty
        // model and year "2015" give "X 2015", with no doubled space.
        for (String part : new String[]{carBrand, carModel, year}) {
            if (!CommonTools.isEmpty(part)) {
                vehicle.append(vehicle.length() > 0 ? " " : "").append(part);
            }
        }
        vehicleView.setText(vehicle);
    }

    @Override
    public void onPackageReady(boolean isValid) {
        updateLayout();
        packageView.setText(isValid ? getString(R.string.auto_search_package_ready, autoCode)
                : getString(R.string.auto_search_package_missing));
        // Without a VIN the vehicle page is not opened even when the package is valid, but the
        // package line is still updated.
        if (isValid && !CommonTools.isEmpty(vin)) {
            Intent intent = new Intent(activity, VehicleInfoVINActivity.class);
            intent.putExtra("vin", vin);
            intent.putExtra("carBrand", carBrand);
            intent.putExtra("market_car_model", carModel);
            intent.putExtra("year", year);
            intent.putExtra("autoCode", autoCode);
            startActivity(intent);
        }
    }

    @Override
    public void setVinStatus(boolean isValid) {
        vinView.setText(isValid ? vin : getString(R.string.auto_search_vin_not_read));
    }

    @Override
    public void updateCheckStatus(boolean isValid) {
        statusView.setText(isValid ? R.string.auto_search_searching : R.string.auto_search_stopped);
    }

    @Override
    public void onPrepare() {
        // Sets the status line from the inherited searching flag before any search event arrives.
        updateCheckStatus(searching);
    }
}
