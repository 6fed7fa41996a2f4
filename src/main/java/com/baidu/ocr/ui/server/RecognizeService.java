/*
 * Runs licence-plate recognition against a remote OCR REST endpoint through one lazily created
 * shared instance. A caller first calls initAccessTokenWithAkSk, which stores the context,
 * initialises HttpUtil and requests a token, and must then pass the returned token to
 * setAccessToken. recLicensePlate then copies the image into a resized cache file and posts it
 * with the token appended to the URL. It deletes that temporary file on success or error, and
 * turns the JSON reply into a WordsBean for the ServiceListener.
 */
package com.baidu.ocr.ui.server;

import android.content.Context;

import com.baidu.ocr.ui.server.exception.OCRError;
import com.google.gson.Gson;

import java.io.File;

public class RecognizeService {
    private static RecognizeService instance=null;
    private Context context;
    private String ak=null;
    private String sk=null;
    private AccessToken accessToken=null;
    private int authStatus=0;

    private RecognizeService(Context context){
        // A null context leaves the field unset until init runs, and recognizeLicensePlate needs
        // it for the cache directory.
        if(context!=null){this.context=context;}
    }

    /**
     * Double-checked locking builds the instance once; later calls return it and ignore their
     * context argument.
     */
    public static RecognizeService getInstance(Context context){
        if (instance==null){
            synchronized (RecognizeService.class){
                if (instance==null){
                    instance=new RecognizeService(context);
                }
            }
        }
        return instance;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context appContext, String ak, String sk){
        authStatus=2;
        this.ak=ak;
        this.sk=sk;
        init(appContext);
        String url = "https://aip.baidubce.com/oauth/2.0/token?"
                + "grant_type=client_credentials"
                + "&client_id=" + ak
                + "&client_secret=" + sk;
        // The token reaches only the listener; nothing here stores it, so recLicensePlate keeps
        // failing until setAccessToken is called.
        HttpUtil.getInstance().getAccessToken(listener,url, "");
    }

    public void recLicensePlate(String imagePath,final ServiceListener listener){
        // Only the presence of a token is checked, not its validity.
        if(accessToken==null){
            listener.onError("授权失败");
            return;
        }
        OcrRequestParams params=new OcrRequestParams();
        params.setImageFile(new File(imagePath));
        recognizeLicensePlate(params, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(new Gson().fromJson(result.getJsonRes(),WordsBean.class));
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    private void recognizeLicensePlate(OcrRequestParams params,OnResultListener<OcrResponseResult>listener){
        File imageFile=params.getImageFile();
        // The temporary file lives in the app cache directory and is named after the current time
        // in milliseconds.
        final File tempImage=new File(context.getCacheDir(), String.valueOf(System.currentTimeMillis()));
        ImageUtil.resize(imageFile.getAbsolutePath(),tempImage.getAbsolutePath(),1280,1280);
        params.setImageFile(tempImage);

        OcrResultParser parser = new OcrResultParser();
        HttpUtil.getInstance().post(urlAppendCommonParams("https://aip.baidubce.com/rest/2.0/ocr/v1/license_plate?"), params, parser, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult responseResult) {
                // Deleting before forwarding means the temporary file is removed whichever way the
                // request ends.
                tempImage.delete();
                if(listener!=null){listener.onResult(responseResult);}
            }

            @Override
            public void onError(OCRError ocrError) {
                tempImage.delete();
                if(listener!=null){listener.onError(ocrError);}
            }
        });
    }

    private String urlAppendCommonParams(String url) {
        StringBuilder sb = new StringBuilder(url);
        // The base URL already ends in "?", so the token becomes the first query parameter, e.g.
        // "...license_plate?access_token=abc"; accessToken must be non-null here.
        sb.append("access_token=").append(accessToken.getAccess_token());
        return sb.toString();
    }

    public void init(Context appContext){
        this.context=appContext;
        HttpUtil.getInstance().init();
    }

    public interface ServiceListener{
        void onResult(WordsBean result);
        void onError(String error);
    }
}
