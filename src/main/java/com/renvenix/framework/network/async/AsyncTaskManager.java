package com.renvenix.framework.network.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renvenix.diagnose.Common.NetworkUtils;
import com.renvenix.framework.network.http.HttpException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests off the main thread and reports each outcome on it.
 */
public class AsyncTaskManager {
    /** The failure state of a request that needed the network when there was none. */
    public static final int STATE_NETWORK_ERROR = -1;
    /** The failure state of a request whose server call failed. */
    public static final int STATE_HTTP_ERROR = -2;

    private static AsyncTaskManager instance;
    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AsyncTaskManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AsyncTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncTaskManager(context);
        }
        return instance;
    }

    public void request(int requestCode, boolean isCheckNetwork, OnDataListener listener) {
        if (isCheckNetwork && !NetworkUtils.isNetworkConnected(context)) {
            listener.onFailure(requestCode, STATE_NETWORK_ERROR, null);
            return;
        }
        executor.execute(() -> {
            try {
                Object result = listener.doInBackground(requestCode);
                mainHandler.post(() -> listener.onSuccess(requestCode, result));
            } catch (HttpException e) {
                mainHandler.post(() -> listener.onFailure(requestCode, STATE_HTTP_ERROR, e));
            }
        });
    }
}
