package com.renvenix.session;

import android.content.Context;
import android.util.Pair;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.lzy.okgo.model.Progress;
import com.renvenix.data.beans.DeviceListBean;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconConstants;
import com.renvenix.diagnosemodule.utils.AndroidToLan;
import com.us.thinkcar.R;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The current device's software packages: loads them from the diagnosis services into the phone's
 * store (module.icon.CarIconManager), keeps them for the screens, and downloads them.
 */
public class CarIconManager {
    private static CarIconManager instance;

    /** The packages of the device last loaded. */
    public List<CarIcon> allCarIcons = new ArrayList<>();
    /**
     * The state of the software list load (loadSoftList): 102 loading, 103 loaded, 104 the
     * server failed, 105 no network.
     */
    public int state;
    /** The devices that the Mine tab lists. */
    public List<DeviceListBean> deviceList = new ArrayList<>();
    /** The TPMS guns of the last device list load. */
    public List<DeviceListBean> cacheData = new ArrayList<>();
    /** The diagnosis devices of the last device list load. */
    public List<DeviceListBean> currData = new ArrayList<>();
    private Callback callback;

    public static synchronized CarIconManager getInstance() {
        if (instance == null) {
            instance = new CarIconManager();
        }
        return instance;
    }

    private static com.renvenix.diagnose.module.icon.CarIconManager store() {
        return com.renvenix.diagnose.module.icon.CarIconManager.getInstance(AppApplication.getContext());
    }

    /**
     * Replaces one of the device lists: type 0 the diagnosis devices, type 1 the TPMS guns; null
     * empties it.
     */
    public void setCurrData(List<DeviceListBean> data, int type) {
        List<DeviceListBean> list = data == null ? new ArrayList<>() : data;
        if (type == 1) {
            cacheData = list;
        } else {
            currData = list;
        }
    }

    /** Who hears about the device's packages; null for nobody. */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Loads again what a device change touches: type 2 the user's TPMS guns, any other type the
     * packages of the device with that serial number.
     */
    public void refresh(String serialNo, int type) {
        if (type != 2) {
            refreshCarIcons(serialNo);
            return;
        }
        new DiagRepositoryImpl(AppApplication.AppComponentHolder.getAppComponent().serviceManager())
                .getTpmsSnList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> setCurrData(result.getData(), 1), Throwable::printStackTrace);
    }

    /** Shows what the phone's store holds for the device. */
    public void loadLocalCarIcons(String serialNo) {
        allCarIcons = store().getOnlineIcons(serialNo, false);
    }

    /**
     * Asks the diagnosis services for the device's packages, stores them (keeping what this phone
     * downloaded), then posts event 128 with the list; a failed request posts it unsuccessful.
     */
    public void refreshCarIcons(String serialNo) {
        state = 102;
        new DiagRepositoryImpl(AppApplication.AppComponentHolder.getAppComponent().serviceManager())
                .getLatestDiagSofts(serialNo, AndroidToLan.getLanId(), DeviceUtils.getAppBit())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<CarIcon> icons = new ArrayList<>();
                    if (response != null && response.isSuccess() && response.getX431PadSoftList() != null) {
                        for (X431PadDtoSoft soft : response.getX431PadSoftList()) {
                            icons.add(storeIcon(serialNo, soft));
                        }
                    }
                    allCarIcons = icons;
                    state = response != null && response.isSuccess() ? 103 : 104;
                    postLoaded(response != null && response.isSuccess(), serialNo);
                }, throwable -> {
                    state = throwable instanceof IOException ? 105 : 104;
                    postLoaded(false, serialNo);
                });
    }

    /**
     * Loads the device's software list from the server (refreshCarIcons); state tells how far it
     * got.
     */
    public void loadSoftList(String serialNo) {
        refreshCarIcons(serialNo);
    }

    private CarIcon storeIcon(String serialNo, X431PadDtoSoft soft) {
        CarIcon icon = store().getCarIcon(serialNo, soft.getSoftPackageID());
        if (icon == null) {
            icon = new CarIcon();
            icon.setSerialNo(serialNo);
            icon.setSoftPackageId(soft.getSoftPackageID());
        }
        icon.setName(soft.getSoftName());
        icon.setSoftId(soft.getSoftId());
        icon.setVersionNo(soft.getVersionNo());
        icon.setVersionDetailId(soft.getVersionDetailId());
        icon.setFileSize(soft.getFileSize());
        icon.setPrice(soft.getPrice() > 0 ? String.valueOf(soft.getPrice()) : "");
        icon.setIsPurchased(String.valueOf(soft.getPurchased()));
        icon.setIsFree(soft.getIsFree());
        icon.setFreeUseEndTime(soft.getFreeUseEndTime());
        icon.setServerTime(soft.getServerTime());
        icon.setAreaId(soft.getSoftApplicableArea());
        store().updateCarIcon(icon);
        return icon;
    }

    private void postLoaded(boolean successful, String serialNo) {
        CommonEvent<Pair<List<CarIcon>, String>> event = new CommonEvent<>();
        event.setEventType(128);
        event.setSuccessful(successful);
        event.setData(Pair.create(allCarIcons, serialNo));
        EventBus.getDefault().post(event);
    }

    /** The device's maintenance functions (packages RESET...). */
    public List<CarIcon> getMaintenanceIcons(String serialNo) {
        List<CarIcon> icons = new ArrayList<>();
        for (CarIcon icon : allCarIcons) {
            if (serialNo != null && serialNo.equals(icon.getSerialNo()) && icon.getSoftPackageId() != null && icon.getSoftPackageId().startsWith("RESET")) {
                icons.add(icon);
            }
        }
        return icons;
    }

    /** The packages of the region (CarIconConstants.REGION_ALL: all of them). */
    public List<CarIcon> filterByRegion(List<CarIcon> carIcons, String region) {
        List<CarIcon> icons = new ArrayList<>();
        if (carIcons != null) {
            for (CarIcon icon : carIcons) {
                if (CarIconConstants.REGION_ALL.equals(region) || region.equals(icon.getAreaId())) {
                    icons.add(icon);
                }
            }
        }
        return icons;
    }

    /** The device's vehicle diagnosis software, as the HML store lists it. */
    public List<CarIcon> getHmlIcons() {
        List<CarIcon> icons = new ArrayList<>();
        for (CarIcon icon : allCarIcons) {
            if (icon.getSoftPackageId() == null || !icon.getSoftPackageId().startsWith("RESET")) {
                icons.add(icon);
            }
        }
        return icons;
    }

    /**
     * Downloads the package for the device into the app's files (one task a serial number and
     * version); once unpacked it counts as downloaded in the store. The listener, if any, hears
     * the task.
     */
    public void startDownload(CarIcon icon, String serialNo, DownloadListener listener) {
        Context context = AppApplication.getContext();
        String tag = serialNo + icon.getVersionDetailId();
        String url = context.getString(R.string.diag_base_url) + "diag/downloadSoft?serialNo=" + serialNo
                + "&versionDetailId=" + icon.getVersionDetailId();
        OkDownload.request(tag, url)
                .folder(new File(context.getFilesDir(), "diagsoft/" + serialNo + "/" + icon.getSoftPackageId()).getPath())
                .register(listener)
                .register(new DownloadListener(tag + "#store") {
                    @Override
                    public void onStart(Progress progress) {
                    }

                    @Override
                    public void onProgress(Progress progress) {
                    }

                    @Override
                    public void onError(Progress progress) {
                    }

                    @Override
                    public void onFinish(Object file, Progress progress) {
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }

                    @Override
                    public void zipFinish(Progress progress) {
                        icon.setIsDownload(true);
                        icon.setVehiclePath(new File(progress.folder, icon.getSoftPackageId()).getPath());
                        icon.setMaxversion(icon.getVersionNo());
                        store().updateCarIcon(icon);
                    }
                })
                .start();
    }

    /** Hears about the device's packages. */
    public interface Callback {
    }
}
