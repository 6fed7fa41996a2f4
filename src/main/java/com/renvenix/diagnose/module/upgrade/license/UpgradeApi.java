/*
 * Turns the diagnosis service's reactive software-version calls into blocking ones. Each query
 * builds its Observable from a service taken once from the app component. await then waits for the
 * result and converts a failure into HttpException, so callers must already be off the main
 * thread.
 */
package com.renvenix.diagnose.module.upgrade.license;

import android.content.Context;

import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.data.api.DiagApiService;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.diagnose.module.upgrade.model.LatestPublicSoftsResponse;
import com.renvenix.framework.network.http.HttpException;

import rx.Observable;

/**
 * The software-version queries of the diagnosis services, answered on the calling (background)
 * thread.
 */
public class UpgradeApi {
    private final DiagApiService diagApiService;

    public UpgradeApi(Context context) {
        diagApiService = AppApplication.AppComponentHolder.getAppComponent().serviceManager().getDiagApiService();
    }

    public LatestPublicSoftsResponse queryLatestPublicSofts(String serialNo, String languageId, String regionId) throws HttpException {
        return await(diagApiService.getLatestPublicSofts(serialNo, languageId, regionId));
    }

    public LatestDiagSoftsResponse queryLatestDiagSofts(String serialNo, String languageId, String appBit) throws HttpException {
        return await(diagApiService.getLatestDiagSofts(serialNo, languageId, appBit));
    }

    private static <T> T await(Observable<T> request) throws HttpException {
        try {
            // An error signal, or a stream that ends with no value, comes out of first() as a
            // RuntimeException and is rethrown as HttpException carrying its text.
            return request.toBlocking().first();
        } catch (RuntimeException e) {
            throw new HttpException(e.toString());
        }
    }
}
