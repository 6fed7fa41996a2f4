/*
 * Decides whether the TPMS diagnostic software can be started for a device serial number, records
 * its icon entry, and launches the diagnosis. One instance is created when the class loads and is
 * reached through getInstance; its constructor runs Dagger injection from the application
 * component, so that component must exist before the class is first used. checkTpmsSupport selects
 * TPMS as the current soft, checks the local install and its version, and otherwise asks the
 * soft-version service and stores the returned package through saveSoftIcon, reporting the outcome
 * as a code in a TpmsResult. startTpmsDiagnose selects the same soft and hands control to
 * SnDiagnoseLauncher.
 */
package com.renvenix.session;

import android.app.Activity;

import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.renvenix.diagnose.activity.sn.SnDiagnoseLauncher;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnosemodule.utils.AndroidToLan;
import com.renvenix.feedback.model.SoftMaxVersionResponse;
import com.renvenix.framework.utils.Logger;
import com.renvenix.framework.utils.language.LanguageHolder;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.physics.PhysicsManager;
import com.us.thinkcar.R;
import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.base.AppApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

/**
 * Tpms 帮助类
 */
public class TpmsManager {

    private static final int RESULT_DEFAULT = 0;
    private static final int RESULT_FAILED = -2;
    /**
     * Created eagerly, so the injection in the constructor runs as soon as the class is first
     * touched.
     */
    private static TpmsManager instance = new TpmsManager();

    /**
     * Filled by SnFragmentComponent injection in the constructor and null until then.
     */
    @Inject
    DiagRepositoryImpl softApi;

    public static TpmsManager getInstance() {
        return instance;
    }

    TpmsResult result;

    /**
     * Public, so further instances can be made; each one runs its own injection.
     */
    public TpmsManager() {
        DaggerSnFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().inject(this);
        result = new TpmsResult();
    }

    /**
     * Updates the stored icon for this serial and package if one exists, otherwise builds a
     * complete new record from the soft description.
     */
    public void saveSoftIcon(String sn, X431PadDtoSoft soft) {
        CarIcon icon = CarIconManager.getInstance(BaseApplication.getContext()).getCarIcon(sn, soft.getSoftPackageID());
        if (icon != null) {
            // An existing icon only gets its version and version-detail id refreshed; the other
            // stored fields are kept.
            icon.setVersionNo("V" + soft.getVersionNo());
            icon.setVersionDetailId(soft.getVersionDetailId());
            CarIconManager.getInstance(AppApplication.getContext()).updateCarIcon(icon);
        } else {
            icon = new CarIcon();
            icon.setSerialNo(sn);
            icon.setSoftPackageId(soft.getSoftPackageID());
            icon.setName(soft.getSoftName());
            icon.setName_zh(soft.getSoftName());
            icon.setIcon(soft.getUrl());
            icon.setAreaId(soft.getSoftApplicableArea());
            icon.setSname_zh(soft.getSoftPackageID());
            icon.setSname(soft.getSoftPackageID());
            if (StringUtils2.isEmpty(soft.getSoftName())) {
                icon.setName(soft.getSoftPackageID());
            }
            icon.setIsPurchased(soft.getPurchased() + "");
            icon.setSoftId(soft.getSoftId());
            icon.setMaxversion("");
            icon.setVersionNo(soft.getVersionNo());
            // Makes sure the version carries a "V" prefix: "1.05" becomes "V1.05", while "V1.05"
            // is left as it is.
            if (!icon.getVersionNo().startsWith("V")) {
                icon.setVersionNo("V" + icon.getVersionNo());
            }
            icon.setPrice(soft.getPrice() + "");
            icon.setVersionlist("");
            icon.setIsDownload(false);
            icon.setLanguageList("");
            // Overrides the purchased value copied from soft above, so every newly created icon is
            // stored as purchased.
            icon.setIsPurchased("1");
            icon.setVersionNo(soft.getVersionNo());
            if (!icon.getVersionNo().startsWith("V")) {
                icon.setVersionNo("V" + icon.getVersionNo());
            }
            icon.setFileSize(soft.getFileSize());
            icon.setFreeUseEndTime(soft.getFreeUseEndTime());
            icon.setServerTime(soft.getServerTime());
            icon.setVersionDetailId(soft.getVersionDetailId());
            icon.setVehiclePath("");
            CarIconManager.getInstance(AppApplication.getContext()).updateCarIcon(icon);
        }
    }

    /**
     * Turns remote mode off and selects TPMS for this serial before launching, because the
     * launcher receives only the soft name, not the serial number.
     */
    public void startTpmsDiagnose(Activity ctx, String serialNo) {
        PhysicsManager.getInstance().setRemoteMode(false);
        CarIconManager.getInstance(AppApplication.getContext()).setCurrentSoft(serialNo, "TPMS");
        SnDiagnoseLauncher carLauncher = new SnDiagnoseLauncher();
        carLauncher.launch(ctx, "TPMS");
    }

    /**
     * 检测是否支持TPMS
     */
    public TpmsResult checkTpmsSupport(String serialNo, Activity activity) {

        // A fresh TpmsResult is built for each call rather than reusing the instance field.
        TpmsResult result1 = new TpmsResult();
        CarIconManager.getInstance(AppApplication.getContext()).setCurrentSoft(serialNo, "TPMS");
        try {
            boolean isInstalled = CommonUtils.isSoftInstalled(activity, "TPMS");
            if (isInstalled) {
                Logger.debug("carol", "进入诊断");
                result1.code = 2;
                CarIcon carIcon1 = CarIconManager.getInstance(AppApplication.getContext()).getCarIcon(serialNo, "TPMS");
                // A missing icon makes this call throw, which lands in the generic catch below and
                // gives -3. Code 1 means installed but older than the recorded max version;
                // otherwise the code stays 2.
                boolean isUpdate = StringUtils2.needsUpdate(carIcon1.getVersionNo(), carIcon1.getMaxversion());
                if (isUpdate) {
                    result1.code = 1;
                    return result1;
                }
            } else {
                String lanId = String.valueOf(AndroidToLan.getLanId(LanguageHolder.getLanguage()));
                // The service returns its response directly rather than through an Observable, so
                // this method waits for it on the calling thread.
                SoftMaxVersionResponse s = softApi.getDiagApiService().getSoftVersionClient()
                        .getSoftMaxVersion("TPMS", serialNo, lanId, "1001");
                // Only a successful response that carries a package description counts: the icon
                // is saved and code 2 is returned. Any other response falls through to -4.
                if ((s != null) && (s.getSoftMaxVersionByName() != null) && s.isSuccess()) {
                    Logger.debug("carol", "查询tpms成功进入诊断");
                    saveSoftIcon(serialNo, s.getSoftMaxVersionByName());
                    result1.code = 2;
                    return result1;
                }
                result1.code = -4;
                result1.message = "TPMS NO FOUND";
            }
        } catch (HttpException e) {
            e.printStackTrace();
            result1.code = -3;
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            result1.code = -3;
            result1.message = AppApplication.getContext().getString(R.string.connect_failuer_toast);
        }
        return result1;
    }


    private void doNothing() {
    }

    /**
     * SOURCE retention keeps the marker only in source, so it is not present at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }
}
