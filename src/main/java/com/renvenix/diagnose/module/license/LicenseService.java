/*
 * Requests device licences from a remote licence server and turns each reply into a
 * LicenseNewBean. Every method follows the same path: pick an endpoint URL, read the user id and
 * token from preferences, build the request parameters plus a matching map that is signed, send
 * the request, then parse the reply. getNewLicense maps the JSON straight onto the bean.
 * getDLicense and getHmlDLicense copy the reply's "data" object into a string map. downloadLicense
 * issues a blocking OkGo GET and takes the code and message from response headers and the payload
 * from the raw body.
 */
package com.renvenix.diagnose.module.license;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.module.base.BaseModule;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;
import com.renvenix.physics.utils.BytesUtils;
import com.renvenix.physics.utils.LogUtils;
import com.lzy.okgo.OkGo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseService extends BaseModule {

	/**
	 * Twenty seconds, written as 1000 ms times 20.
	 */
	private final int timeoutMs = 1000 * 20;
	
	/**
	 * When true, getHmlDLicense and downloadLicense replace their URL with a test-host URL.
	 */
	private boolean useTestServer = false; // 是否使用测试服务器。

	public LicenseService(Context context) {
		super(context);
	}

	/**
	 * 获取新诊断的授权码
	 * 
	 * @param serialNo
	 *            设备序列号
	 * @param versionNo
	 *            设备软件版本号
	 * @param carModel
	 *            需要激活或者升级车型/车系编号 车型/车系编号
	 * @param diagSoftLicense
	 *            设备软件的授权信息
	 * @param diagSoftLicenseLeng
	 *            设备软件的授权信息长度
	 */
	public LicenseNewBean getNewLicense(String serialNo, String versionNo,
			String carModel, String diagSoftLicense, String diagSoftLicenseLeng) {
		String getLicence = null;
		try {
			// The endpoint is first looked up by key; if the lookup throws HttpException, the
			// trace is printed and the default US URL below is used instead.
			getLicence = getRequestUrl("getEz4NewLicence");
		} catch (HttpException e1) {
			e1.printStackTrace();
		}
		if (TextUtils.isEmpty(getLicence)) {
			getLicence = "https://us.license.example/rest/syscode/getEz4NewLicence.json";
		}
		// The China flag wins over both the looked-up URL and the US default.
		if (AppConfig.isChinaServer) {
			getLicence = "https://cn.license.example/rest/syscode/getEz4NewLicence.json";
		}

		// The stored user id is sent as "cc", and the stored token is the key that signs the
		// request.
		String diagId = PreferenceHelper.getInstance(context).getString("user_id");
		String token = PreferenceHelper.getInstance(context).getString("token");
		try {
			RequestParams cparams = new RequestParams();
			cparams.put("serialNo", serialNo);
			cparams.put("carModel", URLEncoder.encode(carModel, "utf-8"));
			cparams.put("versionNo", versionNo);
			cparams.put("diagSoftLicense", diagSoftLicense);
			cparams.put("diagSoftLicenseLeng", diagSoftLicenseLeng);
			cparams.put("cc", diagId);

			// signMap holds the same pairs as cparams except "sign". carModel is URL-encoded in
			// both, so the signature covers exactly the string that is sent.
			Map<String, String> signMap = new HashMap<String, String>();
			signMap.put("serialNo", serialNo);
			signMap.put("carModel", URLEncoder.encode(carModel, "utf-8"));
			signMap.put("versionNo", versionNo);
			signMap.put("diagSoftLicense", diagSoftLicense);
			signMap.put("diagSoftLicenseLeng", diagSoftLicenseLeng);
			signMap.put("cc", diagId);
			// 数字签名
			String sign = getSign(token, signMap);
			// The sign is added only after it is computed, so it is never part of its own input.
			cparams.put("sign", sign);
			LogUtils.debug("LicenseLog",
					"params=" + getLicence + "?" + cparams.toString());
			String json = httpManager.request(getLicence, cparams);
			LogUtils.debug("LicenseLog", "getNewLicense json=" + json);

			if (!TextUtils.isEmpty(json)) {
				// parseObject, inherited from BaseModule, maps the whole JSON reply onto the bean.
				return parseObject(json, LicenseNewBean.class);
			}
		} catch (HttpException e) {

			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Reached when the reply is empty or when an HttpException or UnsupportedEncodingException
		// is caught.
		return null;
	}

	/**
	 * 获取可用的D授权
	 */
	public LicenseNewBean getDLicense(String serialNo, String versionNo,
			String autoCode) {
		String getLicence = null;
		try {
			getLicence = getRequestUrl("getEz4DLicence");
		} catch (HttpException e1) {
			e1.printStackTrace();
		}
		if (TextUtils.isEmpty(getLicence)) {
			getLicence = "https://us.license.example/rest/syscode/getEz4DLicence.json";
		}
		// Same URL rule as getNewLicense: the China flag overrides the looked-up or default
		// address.
		if (AppConfig.isChinaServer) {
			getLicence = "https://cn.license.example/rest/syscode/getEz4DLicence.json";
		}
		String diagId = PreferenceHelper.getInstance(context).getString("user_id");
		String token = PreferenceHelper.getInstance(context).getString("token");
		LicenseNewBean data = null;
		try {
			RequestParams dparams = new RequestParams();
			dparams.put("serialNo", serialNo);
			dparams.put("autoCode", URLEncoder.encode(autoCode, "utf-8"));
			dparams.put("versionNo", versionNo);
			dparams.put("clientType", "ANDROID");
			dparams.put("cc", diagId);

			Map<String, String> signMap = new HashMap<String, String>();
			signMap.put("serialNo", serialNo);
			signMap.put("autoCode", URLEncoder.encode(autoCode, "utf-8"));
			signMap.put("versionNo", versionNo);
			signMap.put("clientType", "ANDROID");
			signMap.put("cc", diagId);
			// 数字签名
			String sign = getSign(token, signMap);
			dparams.put("sign", sign);

			LogUtils.debug("LicenseLog",
					"dparams=" + getLicence + "?" + dparams.toString());
			String json = httpManager.request(getLicence, dparams);
			LogUtils.debug("LicenseLog", "getDLicense json=" + json);
			if (TextUtils.isEmpty(json))
				return null;

			// The bean is created before parsing. A malformed reply that throws JSONException
			// therefore returns this bean with default fields rather than null.
			data = new LicenseNewBean();
			JSONObject jobj = new JSONObject(json);
			data.setCode(jobj.optInt("code"));

			// optJSONObject gives null when "data" is missing or is not an object. In that case,
			// or when it is "{}", the caller gets a bean carrying only the code.
			JSONObject jodata = jobj.optJSONObject("data");
			if (jodata == null || jodata.toString().equals("")) {
				return data;
			}
			if (jodata.toString().equals("{}")) {
				return data;
			}

			// Every value is stored through optString, so {"a":1,"b":true} becomes "a"→"1" and
			// "b"→"true". Nested objects become their JSON text.
			Map<String, String> o = new HashMap<String, String>();
			Iterator<String> it = jodata.keys();
			while (it.hasNext()) {
				String key = it.next();
				o.put(key, jodata.optString(key));
			}
			data.dLicense = o;
			return data;
		} catch (HttpException e) {

			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Holds null if the exception came before the bean was created, otherwise the partly
		// filled bean.
		return data;
	}

	/**
	 * 新OBD授权接口
	 */
	public LicenseNewBean getHmlDLicense(String serialNo, String versionNo,
			String autoCode) {
		String getLicence = null;
		try {
			getLicence = getRequestUrl("getHMLDLicence");
		} catch (HttpException e1) {
			e1.printStackTrace();
		}
		// Unlike the other two lookups, there is no China override here; only the test-server flag
		// can replace the URL.
		if (StringUtils2.isEmpty(getLicence)) {
			getLicence = "https://us.license.example/rest/syscode/getHMLDLicence.json";
		}
		if (useTestServer) {
			getLicence = "http://test.license.example:8000/rest/syscode/getEz4DLicence.json";
		}
		String diagId = PreferenceHelper.getInstance(context).getString("user_id");
		String token = PreferenceHelper.getInstance(context).getString("token");
		LicenseNewBean data = null;
		try {
			RequestParams dparams = new RequestParams();
			dparams.put("serialNo", serialNo);
			dparams.put("autoCode", URLEncoder.encode(autoCode, "utf-8"));
			dparams.put("versionNo", versionNo);
			dparams.put("clientType", "ANDROID");
			dparams.put("cc", diagId);

			Map<String, String> signMap = new HashMap<String, String>();
			signMap.put("serialNo", serialNo);
			signMap.put("autoCode", URLEncoder.encode(autoCode, "utf-8"));
			signMap.put("versionNo", versionNo);
			signMap.put("clientType", "ANDROID");
			signMap.put("cc", diagId);
			// 数字签名
			String sign = getSign(token, signMap);
			dparams.put("sign", sign);

			LogUtils.debug("LicenseLog", "dparams=" + getLicence + "?" + dparams.toString());
			String json = httpManager.request(getLicence, dparams);
			LogUtils.debug("LicenseLog", "getDLicense json=" + json);
			if (TextUtils.isEmpty(json)) return null;

			data = new LicenseNewBean();
			JSONObject jobj = new JSONObject(json);
			data.setCode(jobj.optInt("code"));

			JSONObject jodata = jobj.optJSONObject("data");
			if (jodata == null || jodata.toString().equals("")) {
				return data;
			}
			if (jodata.toString().equals("{}")) {
				return data;
			}

			Map<String, String> o = new HashMap<String, String>();
			Iterator<String> it = jodata.keys();
			while (it.hasNext()) {
				String key = it.next();
				o.put(key, jodata.optString(key));
			}
			data.dLicense = o;
			return data;
		} catch (HttpException e) {

			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取新的diaglicense
	 * 
	 * @param pSerialNo
	 * @param pVersionDetailId
	 * @param pVersionNo
	 * @param redom
	 */
	public LicenseNewBean downloadLicense(String pSerialNo,
			String pVersionDetailId, String pVersionNo, String redom) {
		LicenseNewBean licenseNewBean = null;
		String downloadLicence = null;
		// downloadLicence starts as null, so this default download URL is always taken unless
		// useTestServer swaps in the test URL.
		if (StringUtils2.isEmpty(downloadLicence)) {
			downloadLicence = "http://us.download.example/diag/downloadDiagSoftWsForHmlDiagLicence.action";
		}
		if (useTestServer) {
			downloadLicence = "http://test.license.example:8000/rest/syscode/getEz4NewLicence.json";
		}

		String diagId = PreferenceHelper.getInstance(context).getString("user_id");
		String token = PreferenceHelper.getInstance(context).getString("token");
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("serialNo", pSerialNo);
			params.put("versionDetailId", pVersionDetailId);
			// redom is sent, and therefore signed, only when it is non-null.
			if (redom != null) {
				params.put("redom", redom);
			}
			params.put("versionNo", pVersionNo);
			// 数字签名
			String sign = CommonUtils.getSign(token, params);
			params.put("ccs", diagId);
			params.put("sign", sign);

			// execute() runs the GET synchronously, so the calling thread blocks until the
			// response arrives or an IOException is thrown.
			Response response = OkGo.get(downloadLicence).params(params)
					.execute();

			if (response == null) {
				return null;
			}
			licenseNewBean = new LicenseNewBean();
			Log.v("DownloadLog", response.request().url().url().toString());
			// The result code and message come from response headers, not the body. A missing
			// header falls back to "0", giving code 0.
			licenseNewBean.setCode(Integer.valueOf(response.header("code", "0")));
			licenseNewBean.setMessage(response.header("text", "0"));

			// With no body, the bean keeps only its code and message.
			ResponseBody resBody = response.body();
			if (resBody != null) {
				InputStream instream = resBody.byteStream();
				ByteArrayOutputStream outstream = new ByteArrayOutputStream(1000);
				byte[] buffer = new byte[1000];

				// The body is read in 1000-byte chunks into memory until read returns -1. The
				// whole licence is then converted to a string in one step.
				int len = -1;
				while ((len = instream.read(buffer)) != -1) {
					outstream.write(buffer, 0, len);
				}
				instream.close();
				outstream.close();
				byte[] data = outstream.toByteArray();
				licenseNewBean.setData(BytesUtils.bytesToString(data));
				Log.v("DownloadLog", licenseNewBean.getData());
				Log.v("DownloadLog", licenseNewBean.toString());
				return licenseNewBean;
			}
		} catch (IOException e) {

			e.printStackTrace();
		}
		// On IOException this is null if the failure came before the response was handled,
		// otherwise a bean with whatever was already set.
		return licenseNewBean;
	}
}
