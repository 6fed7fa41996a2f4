// Stand-in for OkServer (not served by any registry), as the app's fork has it: fetches one file
// over HTTP into its folder on a worker thread, then unpacks it there when it is a zip; listeners
// hear each step on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadTask {
    /** The fork's statuses for unpacking: started, under way, done, failed. */
    public static final int UNZIP = 6, UNZIP_PROGRESS = 7, UNZIP_FINISH = 8, UNZIP_ERROR = 9;

    public final Progress progress;
    public final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean paused;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        paused = false;
        progress.status = Progress.WAITING;
        DownloadManager.getInstance().replace(progress);
        post(l -> l.onStart(progress));
        // Each start opens a thread of its own, unlike OkServer, which runs its tasks on the
        // thread pool that OkDownload holds.
        new Thread(this::run, "download-" + progress.tag).start();
    }

    /** Stops the task and forgets it, with its downloaded file. */
    public DownloadTask remove() {
        paused = true;
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        post(l -> l.onRemove(progress));
        OkDownload.getInstance().removeTask(progress.tag);
        return this;
    }

    public void pause() {
        paused = true;
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            post(l -> l.onProgress(progress));
        }
    }

    private void run() {
        File file;
        try {
            file = download();
        } catch (IOException e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(l -> l.onError(progress));
            return;
        }
        if (file == null) {
            return;
        }
        progress.status = Progress.FINISH;
        progress.fraction = 1;
        post(l -> l.onFinish(file, progress));
        if (file.getName().endsWith(".zip")) {
            unzip(file);
        }
    }

    private File download() throws IOException {
        // No Range header is sent, so a task started again after a pause fetches the file from its
        // first byte, unlike OkServer, which resumes from the bytes already saved.
        HttpURLConnection connection = (HttpURLConnection) new URL(progress.url).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("download failed: HTTP " + connection.getResponseCode());
        }
        String disposition = connection.getHeaderField("Content-Disposition");
        String name = disposition != null && disposition.contains("filename=")
                ? disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "")
                : new File(new URL(progress.url).getPath()).getName();
        File file = new File(progress.folder, name);
        file.getParentFile().mkdirs();
        progress.filePath = file.getPath();
        progress.totalSize = connection.getContentLengthLong();
        progress.status = Progress.LOADING;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (paused) {
                    return null;
                }
                out.write(buffer, 0, n);
                progress.currentSize += n;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                post(l -> l.onProgress(progress));
            }
        }
        return file;
    }

    private void unzip(File file) {
        progress.status = UNZIP;
        post(l -> l.startUnZip(progress));
        try (ZipFile zip = new ZipFile(file)) {
            List<ZipEntry> entries = new ArrayList<>();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                entries.add(e.nextElement());
            }
            File dir = file.getParentFile().getCanonicalFile();
            progress.status = UNZIP_PROGRESS;
            for (int i = 0; i < entries.size(); i++) {
                ZipEntry entry = entries.get(i);
                File target = new File(dir, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(dir.getPath() + File.separator)) {
                    throw new IOException("zip entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        in.transferTo(out);
                    }
                }
                int done = i + 1;
                post(l -> l.startProgress(progress, done, entries.size()));
            }
            progress.status = UNZIP_FINISH;
            post(l -> l.zipFinish(progress));
        } catch (IOException e) {
            progress.status = UNZIP_ERROR;
            progress.exception = e;
            post(l -> l.zipFail(progress));
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void post(Call call) {
        DownloadManager.getInstance().replace(progress);
        mainHandler.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners.values())) {
                call.on(listener);
            }
        });
    }
}
