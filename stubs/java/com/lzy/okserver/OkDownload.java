// Stand-in for OkServer (not served by any registry), as the app's fork has it: the download
// tasks by tag.
package com.lzy.okserver;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** A task for the tag: the one that exists, or a new one that fetches the url. */
    public static synchronized DownloadTask request(String tag, String url) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            Progress progress = new Progress();
            progress.tag = tag;
            progress.url = url;
            task = new DownloadTask(progress);
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    /** Makes tasks again for recorded downloads that have none. */
    public static synchronized void restore(List<Progress> progressList) {
        for (Progress progress : progressList) {
            if (!INSTANCE.taskMap.containsKey(progress.tag)) {
                INSTANCE.taskMap.put(progress.tag, new DownloadTask(progress));
            }
        }
    }

    public synchronized DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public synchronized void removeTask(String tag) {
        taskMap.remove(tag);
        DownloadManager.getInstance().delete(tag);
    }

    public synchronized void pauseAll() {
        for (DownloadTask task : taskMap.values()) {
            task.pause();
        }
    }

    /** The fork's: drops every task's listeners, so no screen hears of the downloads any more. */
    public synchronized void removeListener() {
        for (DownloadTask task : taskMap.values()) {
            task.listeners.clear();
        }
    }
}
