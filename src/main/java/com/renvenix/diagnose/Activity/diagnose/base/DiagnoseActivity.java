package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenix.diagnose.Activity.BaseFragment;
import com.renvenix.diagnose.Activity.diagnose.callback.FragmentCallback;
import com.renvenix.diagnose.Activity.diagnose.callback.FragmentParent;
import com.renvenix.diagnose.Activity.diagnose.callback.OnAutoSearchListener;
import com.renvenix.diagnose.Activity.diagnose.callback.OnKeyEventListener;
import com.renvenix.diagnose.Activity.diagnose.fragment.AutoDiagnoseFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.ResetDiagnoseFragment;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnose.module.license.DiagnoseLicenseLogic;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.wiget.LoadDialog;
import com.renvenix.framework.common.PreferenceHelper;
import com.us.thinkcar.R;

/**
 * The diagnosis screen. Without a software package (soft_data) it identifies the vehicle first:
 * it hosts the identification fragment of the type (diagnose_type) and hands it the device's
 * auto-search. With one (the bundle with "soft_p_id"), it talks to the vehicle through the device,
 * says so when no device is connected, and runs the licence handshake before the diagnosis.
 */
public class DiagnoseActivity extends AppCompatActivity implements FragmentCallback, FragmentParent,
        DiagnoseLicenseLogic.LicenseCallback {
    private OnAutoSearchListener autoSearchListener;
    private OnKeyEventListener keyEventListener;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle softData = getIntent().getBundleExtra("soft_data");
        if (softData != null) {
            setContentView(R.layout.activity_diagnose);
            ((TextView) findViewById(R.id.tv_diagnose_soft)).setText(softData.getString("soft_p_id"));
            ((TextView) findViewById(R.id.tv_diagnose_state)).setText(DiagnoseConstants.driviceConnStatus
                    ? R.string.diagnose_connecting_vehicle : R.string.diagnose_no_device);
            startLicenseCheck(softData.getString("soft_p_id"));
            return;
        }
        setContentView(R.layout.activity_ts);
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().getIntExtra("diagnose_type", DiagnoseSession.DEFAULT_TYPE) == DiagnoseSession.RESET_TYPE
                    ? new ResetDiagnoseFragment() : new AutoDiagnoseFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
        }
    }

    private void startLicenseCheck(String softPackageId) {
        String serialNo = PreferenceHelper.getInstance(this).getString("serialNo");
        DiagnoseRunningInfo runningInfo = new DiagnoseRunningInfo();
        runningInfo.setSerialNum(serialNo);
        runningInfo.setSoftPackageid(softPackageId);
        runningInfo.setPSoftPackageId(softPackageId);
        CarIcon carIcon = CarIconManager.getInstance(this).getCarIcon(serialNo, softPackageId);
        runningInfo.setSoftVersion(carIcon != null && carIcon.getVersionNo() != null ? carIcon.getVersionNo() : "");
        DiagnoseLicenseLogic licenseLogic = new DiagnoseLicenseLogic();
        licenseLogic.diagnoseInit(this, PreferenceHelper.getInstance(this).getString("user_id"), runningInfo, this);
        licenseLogic.startLicenseCheck();
    }

    /**
     * The device takes the auto-search as soon as the fragment listens: the search is under way,
     * and its result comes from the device. With nothing attached to the link none comes, and the
     * fragment's timeout ends the search.
     */
    @Override
    public void setOnAutoSearchListener(OnAutoSearchListener listener) {
        autoSearchListener = listener;
        if (listener != null) {
            listener.onSearchStatusChanged(true);
            listener.onReset();
        }
    }

    @Override
    public void setOnKeyEventListener(OnKeyEventListener listener) {
        keyEventListener = listener;
    }

    @Override
    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    /** The back key goes to the screen in front first, which may keep it. */
    @Override
    public void onBackPressed() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        if (keyEventListener != null && keyEventListener.onKeyEvent(event)) {
            return;
        }
        if (currentFragment instanceof BaseFragment && ((BaseFragment) currentFragment).onKeyDown(KeyEvent.KEYCODE_BACK, event)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment instanceof BaseFragment) {
            ((BaseFragment) currentFragment).handleActivityResult(requestCode, resultCode, data);
        }
    }

    /** The device holds a valid licence; the diagnosis engine, with no vehicle attached, has nothing to read. */
    @Override
    public void onLicenseValid() {
        LoadDialog.dismiss(this);
        Toast.makeText(this, R.string.diagnose_no_vehicle, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDialogConfirm() {
        finish();
    }
}
