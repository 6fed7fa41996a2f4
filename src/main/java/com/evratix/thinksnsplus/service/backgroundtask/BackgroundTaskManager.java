package com.evratix.thinksnsplus.service.backgroundtask;

import android.content.Context;

import com.evratix.thinksnsplus.data.beans.BackgroundRequestTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of background requests. GET_IM_INFO waits here for the chat sign-in, which belongs to
 * the chat service (a stand-in here).
 */
public class BackgroundTaskManager {
    private static BackgroundTaskManager sInstance;
    private final List<BackgroundRequestTaskBean> tasks = new ArrayList<>();

    private BackgroundTaskManager() {
    }

    public static synchronized BackgroundTaskManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BackgroundTaskManager();
        }
        return sInstance;
    }

    public synchronized void addBackgroundRequestTask(BackgroundRequestTaskBean task) {
        tasks.add(task);
    }
}
