/*
 * Requests a new TCar licence for a device and vehicle. The method signs the parameters with the
 * app secret constant rather than a stored token, posts them to a fixed US endpoint and maps the
 * JSON reply onto LicenseNewBean. It returns null when the reply is empty or an HttpException is
 * caught.
 */
package com.renvenix.diagnose.module.upgrade.license;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.config.DiagConstants;
import com.renvenix.diagnose.module.base.BaseModule;
import com.renvenix.diagnose.module.license.LicenseNewBean;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;
import com.renvenix.physics.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class TcarLicenseService extends BaseModule {

	public TcarLicenseService(Context context) {
		super(context);
	}

	/**
	 * Twenty seconds, written as 1000 ms times 20.
	 */
	private final int timeoutMs = 1000 * 20;

	/**
	 * TCar新授权接口
	 * 
	 * @param serialNo_mac
	 *            设备序列号
	 * @param vin
	 *            车vin
	 * @param version_id
	 *            需要激活或者升级车型/车系编号 车型/车系编号
	 * @param licenseData
	 *            设备软件的授权信息
	 * @param cc
	 *            用户id
	 */
	public LicenseNewBean getTcarNewLicense(String serialNo_mac, String vin,
			String version_id, String licenseData, String licenseLength,
			String diagSoftLicense, String diagSoftLicenseLeng, String cc) {

		// An empty VIN is replaced by seventeen zeros, the length of a standard VIN, so the
		// parameter is always sent.
		if (StringUtils2.isEmpty(vin)) {
			vin = "00000000000000000";
		}

		String getTcarNewLicense = "https://us.license.example/rest/syscode/getTcarNewLicence.json";

		// The user id comes from the caller here, not from preferences.
		String diagId = cc;
		try {
			RequestParams cparams = new RequestParams();
			cparams.put("serialNo", serialNo_mac);
			cparams.put("vin", vin);
			cparams.put("carModel", version_id);
			cparams.put("licenseData", licenseData);
			cparams.put("licenseLength", licenseLength);
			cparams.put("diagSoftLicense", diagSoftLicense);
			cparams.put("diagSoftLicenseLeng", diagSoftLicenseLeng);

			cparams.put("cc", diagId);

			// signMap mirrors every pair in cparams except "sign", so the server can recompute the
			// same signature.
			Map<String, String> signMap = new HashMap<String, String>();
			signMap.put("serialNo", serialNo_mac);
			signMap.put("vin", vin);
			signMap.put("carModel", version_id);
			signMap.put("licenseData", licenseData);
			signMap.put("licenseLength", licenseLength);
			signMap.put("diagSoftLicense", diagSoftLicense);
			signMap.put("diagSoftLicenseLeng", diagSoftLicenseLeng);
			signMap.put("cc", diagId);
			// 数字签名
			String sign = getSign(DiagConstants.appSecret, signMap);
			cparams.put("sign", sign);
			LogUtils.debug("LicenseLog", "params=" + cparams.toString());
			String json = httpManager.request(getTcarNewLicense, cparams);
			LogUtils.debug("LicenseLog", "getNewLicense json=" + json);

			if (!TextUtils.isEmpty(json)) {
				return parseObject(json, LicenseNewBean.class);
			}
		} catch (HttpException e) {
			e.printStackTrace();
		}

		// Also reached after an HttpException, whose trace is only printed.
		return null;
	}
}
