// Stand-in for OkServer (not served by any registry), as the app's fork has it: a download's
// listener, told of the download and then of unpacking the downloaded zip (statuses 6 to 9).
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(Object file, Progress progress);

    public abstract void onRemove(Progress progress);

    public void startUnZip(Progress progress) {
    }

    public void startProgress(Progress progress, int currentEntryCount, int totalEntryCount) {
    }

    public void zipFinish(Progress progress) {
    }

    public void zipFail(Progress progress) {
    }

    public String getCarName() {
        return "";
    }
}
