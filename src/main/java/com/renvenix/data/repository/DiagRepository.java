/*
 * Declares the app's account requests (sign-in, registration, verification code, password reset)
 * and its diagnosis-software queries, each returned as an RxJava Observable.
 */
package com.renvenix.data.repository;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.LoginBean;
import com.renvenix.data.beans.RegisterBena;
import com.renvenix.diagnose.module.diagnose.model.RegisteredProductsResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The account and diagnosis-software requests of the app.
 */
public interface DiagRepository {
    /**
     * The map supplies the sign-in's fields. Because the LoginBean comes wrapped in BaseResult,
     * check the code before reading data.
     */
    Observable<BaseResult<LoginBean>> login(Map<String, String> map);

    Observable<BaseResult<RegisterBena>> register(Map<String, String> map);

    Observable<BaseResult<Object>> sendVerifyCode(String req_info, boolean isEmail);

    Observable<BaseResult<Object>> resetPassword(String req, String verifyCode, String password);

    Observable<RegisteredProductsResponse> getRegisteredProducts();

    Observable<LatestDiagSoftsResponse> getLatestDiagSofts(String productSN, String languageName, String lang);

    /**
     * Unlike getLatestDiagSofts, this list comes wrapped in BaseResult, whose code decides whether
     * data is usable.
     */
    Observable<BaseResult<List<X431PadDtoSoft>>> getSoftList(String serialNo, String versionNo, String language);
}
