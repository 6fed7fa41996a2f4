package com.renvenix.diagnose.Activity.diagnose.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.Activity.diagnose.callback.VinDecodeCallback;
import com.renvenix.diagnose.module.cloud.model.AutoCodeBean;
import com.renvenix.framework.common.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The diagnosis in progress, one for the app: its type, its state, the vehicle found so far and
 * the screen that comes next.
 */
public class DiagnoseSession {
    /** The full diagnosis, which first identifies the vehicle by the device's auto-search. */
    public static final int DEFAULT_TYPE = 0;
    /** A maintenance (reset) function, which also identifies the vehicle first. */
    public static final int RESET_TYPE = 3;
    public static final int STATE_IDLE = 0;
    /** The device is running its auto-search; entered when the device reports it. */
    public static final int STATE_AUTO_SEARCH = 1;

    private static final DiagnoseSession instance = new DiagnoseSession();

    private int state = STATE_IDLE;
    private boolean active;
    private boolean busy;
    private Bundle pendingBundle;
    private String licensePlate = "";
    private int diagnoseType = DEFAULT_TYPE;
    private String nextFragmentName;

    public static DiagnoseSession getInstance() {
        return instance;
    }

    /** Opens the diagnosis screen for the type. */
    public void start(Activity activity, int type) {
        diagnoseType = type;
        activity.startActivity(new Intent(activity, DiagnoseActivity.class).putExtra("diagnose_type", type));
    }

    public boolean isState(int state) {
        return this.state == state;
    }

    public void resetState() {
        state = STATE_IDLE;
    }

    /** Ends the running diagnosis step. */
    public void stopDiagnose() {
        busy = false;
        state = STATE_IDLE;
    }

    /** The diagnosis screen is open. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** A diagnosis step is in progress. */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy;
    }

    /** The vehicle found before the diagnosis screen opened (once; null when none is waiting). */
    public Bundle getPendingBundle() {
        Bundle bundle = pendingBundle;
        pendingBundle = null;
        return bundle;
    }

    /** Keeps the vehicle (or the vehicles to choose from) for the next diagnosis screen. */
    public void setVehicleBundle(Bundle bundle) {
        pendingBundle = bundle;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public int getDiagnoseType() {
        return diagnoseType;
    }

    public void setDiagnoseType(int diagnoseType) {
        this.diagnoseType = diagnoseType;
    }

    public String getNextFragmentName() {
        return nextFragmentName;
    }

    public void setNextFragmentName(String nextFragmentName) {
        this.nextFragmentName = nextFragmentName;
    }

    /**
     * Looks the VIN up at the diagnosis services. One vehicle gives its fields; several give
     * vehicles_list, the first one's fields and all their package ids, comma-separated, as
     * autoCode.
     */
    public void decodeVin(Context context, String vin, final VinDecodeCallback callback) {
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        AppApplication.AppComponentHolder.getAppComponent().serviceManager().getDiagApiService()
                .decodeVin(vin, serialNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<AutoCodeBean> vehicles = result.getData();
                    if (result.getCode() != 0 || vehicles == null || vehicles.isEmpty()) {
                        callback.onFailed();
                        return;
                    }
                    callback.onSuccess(toBundle(vin, vehicles));
                }, throwable -> callback.onFailed());
    }

    private static Bundle toBundle(String vin, List<AutoCodeBean> vehicles) {
        AutoCodeBean first = vehicles.get(0);
        StringBuilder autoCodes = new StringBuilder();
        for (AutoCodeBean vehicle : vehicles) {
            if (autoCodes.length() > 0) {
                autoCodes.append(',');
            }
            autoCodes.append(vehicle.getAutoCode());
        }
        Bundle bundle = new Bundle();
        bundle.putString("vin", vin);
        bundle.putString("autoCode", autoCodes.toString());
        bundle.putString("carBrand", first.getCarBrand());
        bundle.putString("market_car_model", first.getCarModel());
        bundle.putString("year", first.getYear());
        if (vehicles.size() > 1) {
            bundle.putParcelableArrayList("vehicles_list", new ArrayList<>(vehicles));
        }
        return bundle;
    }

    /**
     * The package ids as the device's software names them: each of the comma-separated ids trimmed
     * and in capitals, empty ones dropped.
     */
    public String resolveSoftPackageId(Context context, String softPackageIds) {
        if (softPackageIds == null) {
            return null;
        }
        StringBuilder resolved = new StringBuilder();
        for (String id : softPackageIds.split(",")) {
            if (!id.trim().isEmpty()) {
                if (resolved.length() > 0) {
                    resolved.append(',');
                }
                resolved.append(id.trim().toUpperCase());
            }
        }
        return resolved.toString();
    }

    /**
     * Opens the diagnosis of the given type (3: the maintenance function whose package is stored
     * as "maintenance_package_id"); returns 0 once it is opening.
     */
    public int requestDiagnose(Activity activity, int type, int flag) {
        start(activity, type);
        return 0;
    }
}
