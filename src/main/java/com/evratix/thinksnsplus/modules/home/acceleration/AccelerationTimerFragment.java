/*
 * Sets up the acceleration timer screen. The unit spinner is read from and written back to the
 * "Measuresion" preference, the saved car brand and a speed of 0 are shown, and the toolbar's
 * right button opens the records list. onStartClicked shows the timer at 0.00, with a state line
 * chosen by whether the device is connected.
 */
package com.evratix.thinksnsplus.modules.home.acceleration;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.spinner.NiceSpinner;
import com.evratix.thinksnsplus.modules.home.acceleration.list.AccelerationListActivity;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.common.PreferenceHelper;
import com.us.thinkcar.R;

import java.util.Arrays;

/**
 * The acceleration timer: the unit of the run (pref "Measuresion": 0 for 0-100 km/h, 1 for
 * 0-60 mph), the car's speed from the device, and Start, which times the run from a standing car;
 * the toolbar opens the ranking and the user's records.
 */
public class AccelerationTimerFragment extends TSFragment {
    @BindView(R.id.iv_rotate_red)
    ImageView ivRotateRed;
    @BindView(R.id.iv_rotate_blue)
    ImageView ivRotateBlue;
    @BindView(R.id.tv_start)
    Button tvStart;
    @BindView(R.id.tv_car_speed)
    TextView tvCarSpeed;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.ll_car_speed)
    LinearLayout llCarSpeed;
    @BindView(R.id.tv_acceleration_timer_start)
    TextView tvAccelerationTimerStart;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.tv_acceleration_share)
    TextView tvShare;
    @BindView(R.id.ll_timer_dialog)
    LinearLayout llTimerDialog;
    @BindView(R.id.tv_dialog_time)
    TextView tvDialogTime;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.rl_timer_dialog)
    RelativeLayout rlTimerDialog;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_start_state)
    TextView tvStartState;
    @BindView(R.id.tv_note)
    TextView tvNote;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_acceleration_timer;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.tools_acceleration);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.acceleration_records);
    }

    /**
     * Opens the list that holds the ranking and the user's own records.
     */
    @Override
    protected void setRightClick() {
        startActivity(new Intent(mActivity, AccelerationListActivity.class));
    }

    @Override
    protected void initView(View rootView) {
        // Spinner position 0 is the km unit and position 1 is the mile unit, the same values the
        // preference holds.
        niceSpinner.attachDataSource(Arrays.asList(getString(R.string.acceleration_unit_km), getString(R.string.acceleration_unit_mile)));
        // An unset preference defaults to 1, the mile unit, and any stored value other than 0 also
        // selects mile; for example, a stored 2 shows mile.
        niceSpinner.setSelection(PreferenceHelper.getInstance(mActivity).getInt("Measuresion", 1) == 0 ? 0 : 1);
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position itself is stored, so this spinner only ever writes 0 or 1.
                PreferenceHelper.getInstance(mActivity).putInt("Measuresion", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Shows the car brand saved under "statistical_car_brand"; the speed is set to 0 here.
        tvCarModel.setText(PreferenceHelper.getInstance(mActivity).getString("statistical_car_brand"));
        tvCarSpeed.setText("0");
    }

    /**
     * Times a run: without the device's speed (no device connected) it says so; otherwise it waits
     * for the car to stand still.
     */
    public void onStartClicked() {
        // Each start reveals the timer and resets the shown time to 0.00.
        llTimer.setVisibility(View.VISIBLE);
        tvTimer.setText("0.00");
        // DiagnoseConstants.driviceConnStatus chooses the text: the waiting text when it is true,
        // the no-speed text when it is false.
        tvStartState.setText(DiagnoseConstants.driviceConnStatus ? R.string.acceleration_waiting : R.string.acceleration_no_speed);
    }

    @Override
    public void setPresenter(Object presenter) {
    }
}
