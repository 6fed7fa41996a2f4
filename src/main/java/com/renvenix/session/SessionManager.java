package com.renvenix.session;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.module.diagnose.model.ProductDTO;

import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The diagnosis session of the current device: its registration, the user's device lists and
 * the device's software list (CarIconManager), loaded from the server. state is 102 while loading, 103 when loaded, 104 when the server failed
 * and 105 without network; a finished load posts event 129 (or 73 without network).
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public int state;
    /** The registration of the device the session is loaded for (first), if registered. */
    public List<ProductDTO> serialInfos = new ArrayList<>();
    /** The user's diagnosis devices. */
    public List<DeviceListBean> mainDevices;
    /** The user's TPMS guns. */
    public List<DeviceListBean> tpmsDevices;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the session of the device from the server.
     */
    public void refresh(String serialNo) {
        state = 102;
        CarIconManager.getInstance().loadSoftList(serialNo);
        DiagRepositoryImpl repository = new DiagRepositoryImpl(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        Observable.zip(repository.getRegisteredProducts(), repository.getSnList(), repository.getTpmsSnList(),
                (products, devices, guns) -> {
                    List<ProductDTO> infos = new ArrayList<>();
                    if (products.getProductDTOs() != null) {
                        for (ProductDTO product : products.getProductDTOs()) {
                            if (product.getSerialNo().equals(serialNo)) {
                                infos.add(product);
                            }
                        }
                    }
                    serialInfos = infos;
                    mainDevices = devices;
                    tpmsDevices = guns.getData();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    state = 103;
                    post(129);
                }, error -> {
                    state = error instanceof IOException ? 105 : 104;
                    post(error instanceof IOException ? 73 : 129);
                });
    }

    private void post(int eventType) {
        CommonEvent<String> event = new CommonEvent<>();
        event.setEventType(eventType);
        event.setSuccessful(true);
        EventBus.getDefault().post(event);
    }

    /** After a purchase: reloads the device's software list (purchase and expiry state). */
    public void syncSoftList(String serialNo) {
        CarIconManager.getInstance().refreshCarIcons(serialNo);
    }

    /** After a purchase: shows the device's icons as the phone's store now holds them. */
    public void syncIconList(String serialNo) {
        CarIconManager.getInstance().loadLocalCarIcons(serialNo);
    }
}
