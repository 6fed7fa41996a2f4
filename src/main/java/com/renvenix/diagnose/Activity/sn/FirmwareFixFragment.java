/*
 * Shows the serial number stored under "serialNo" and checks the repair preconditions when the
 * repair button is pressed. The Bluetooth flag is set by newInstance and chooses both the title
 * and whether Bluetooth must be on. getArguments() is read without a null check, so the fragment
 * must be created through newInstance.
 */
package com.renvenix.diagnose.activity.sn;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.physics.PhysicsManager;
import com.us.thinkcar.R;

/**
 * Repairs the firmware of the current device over its link, or over Bluetooth: the repair needs
 * the device connected (and Bluetooth on, for the Bluetooth repair).
 */
public class FirmwareFixFragment extends TSFragment<Object> {
    /**
     * Key of the flag in the arguments bundle. Both setCenterTitle and the click handler read it.
     */
    private static final String KEY_BLUETOOTH = "bluetooth";

    public static FirmwareFixFragment newInstance(boolean bluetooth) {
        FirmwareFixFragment fragment = new FirmwareFixFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_BLUETOOTH, bluetooth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_firmware_fix;
    }

    @Override
    protected String setCenterTitle() {
        return getString(getArguments().getBoolean(KEY_BLUETOOTH) ? R.string.mine_firmware_fix_blue : R.string.mine_firmware_fix);
    }

    @Override
    protected void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_firmware_device)).setText(PreferenceHelper.getInstance(mActivity).getString("serialNo"));
        rootView.findViewById(R.id.bt_firmware_repair).setOnClickListener(v -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // The checks run in order. With the Bluetooth flag, a phone with no adapter
            // (getDefaultAdapter returns null) or with Bluetooth off gets the Bluetooth error.
            // Only otherwise is a missing current device reported, so at most one error shows per
            // press.
            if (getArguments().getBoolean(KEY_BLUETOOTH) && (adapter == null || !adapter.isEnabled())) {
                showSnackErrorMessage(getString(R.string.firmware_bluetooth_off));
            } else if (PhysicsManager.getInstance().getCurrentDevice() == null) {
                showSnackErrorMessage(getString(R.string.firmware_no_device));
            }
        });
    }
}
