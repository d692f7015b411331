/*
 * Downloads the update APK for the current game and reports its progress to registered listeners.
 * One shared instance holds the listener set and the current download task. startDownload builds
 * the task with callbacks that turn downloader events into notifyStart, notifyProgress,
 * notifyFailed, notifySuccess or notifyPaused; each of these posts to the UI thread and calls
 * every listener. A finished download is handed straight to installApk. getApkFile fixes the file
 * name from the package and version, so isDownloaded and startDownload agree on where the APK
 * lives.
 */
package com.meta.android.mpg.initialize.internal.feature.update;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.meta.android.mpg.mix.download.DownloadInfo;
import com.meta.android.mpg.mix.download.OnCompleteListener;
import com.meta.android.mpg.mix.download.OnFakeInterruptListener;
import com.meta.android.mpg.mix.download.OnFirstProgressListener;
import com.meta.android.mpg.mix.download.OnProgressListener;
import com.meta.android.mpg.mix.task.DownloadTask;
import com.meta.android.mpg.mix.util.ApkUtil;
import com.meta.android.mpg.mix.util.ContextHolder;
import com.meta.android.mpg.mix.util.ThreadUtil;
import com.meta.android.mpg.shared.data.model.UpdateInfo;
import com.meta.android.mpg.shared.service.MpgDownloadFileProvider;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InvalidException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NullException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.PauseInterceptException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.Downloader;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * 下载游戏的管理类
 */
public class DownloadManager {

    /**
     * Created lazily by getInstance; every caller shares it, together with its listeners and
     * downloadTask.
     */
    private static DownloadManager instance;
    /**
     * A set, so a listener added twice is still notified only once.
     */
    private Set<DownloadListener> listeners = new HashSet<>();
    /**
     * Set by startDownload so pauseDownload can reach the running task; each new download replaces
     * it.
     */
    private DownloadTask downloadTask;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    //获取下载目录
    public File getDownloadDir() {
        // Downloads always go to the internal Download directory under the app's files dir.
        return getInternalDownloadDir();
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /**
     * 拉起更新安装
     */
    public void installApk(File file) {
        try {
            // NEW_TASK is needed because the context from ContextHolder is used to start the
            // activity; the read grant lets the installer open the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The URI is resolved against an authority made of the package name plus
            // ".mpg_download". Any exception is only printed, so callers get no sign when the
            // installer does not open.
            String authority = ContextHolder.getContext().getPackageName() + ".mpg_download";
            Uri apk = MpgDownloadFileProvider.getUriForFile(ContextHolder.getContext(), authority, file);
            intent.setDataAndType(apk, "application/vnd.android.package-archive");
            ContextHolder.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装包是否下载完成
     */
    public boolean isDownloaded(UpdateInfo updateInfo) {
        // Returns true only when the expected APK file exists and ApkUtil.isValidApk also accepts
        // its path; the file existing is not enough on its own.
        File apk = getApkFile(updateInfo);
        return apk.exists() && ApkUtil.isValidApk(
                ContextHolder.getContext(), apk.getAbsolutePath());
    }

    //内部目录
    public File getInternalDownloadDir() {
        return new File(ContextHolder.getContext().getFilesDir(), "Download");
    }

    //外部目录，不可用时使用内部目录
    public File getExternalDownloadDir() {
        File dir = ContextHolder.getContext().getExternalFilesDir("Download");
        // getExternalFilesDir returns null when shared storage is unavailable, and in that case
        // the internal directory is used instead.
        return dir == null ? getInternalDownloadDir() : dir;
    }

    public void startDownload(UpdateInfo updateInfo) throws FileException, InvalidException, NullException {
        final File file = getApkFile(updateInfo);
        // Creates the Download directory on first use; mkdirs also builds any missing parent
        // directories.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Each callback below maps one downloader event to one listener notification. The task
        // does nothing until start is called at the end.
        downloadTask = Downloader.newTask().url(updateInfo.downloadUrl)
                .file(file)
                .whenFirstProgress(new OnFirstProgressListener() {
                    @Override
                    public void onFirstProgress(long totalSize) {
                        Log.e("downloading", "whenFirstProgress-----" + totalSize);
                        notifyStart();
                    }
                })
                .whenProgress(new OnProgressListener() {
                    @Override
                    public void onProgress(long totalSize, long currentSize) {
                        // The float division keeps the fraction instead of truncating it to 0: 512
                        // of 2048 bytes gives 0.25 × 100 = 25.
                        int progress = (int) ((float) currentSize / totalSize * 100);
                        // 下载过程
                        notifyProgress(progress);
                        Log.e("downloading", "whenProgress----thread-" + Thread.currentThread().getName() + ", totalSize=" + totalSize + ", " + currentSize + ",progress=" + progress);
                    }
                })
                .whenFakeInterrupt(new OnFakeInterruptListener() {
                    @Override
                    public void onFakeInterrupt(int interval) {
                        Log.e("downloading", "whenFakeInterrupt-----" + interval);
                        // Reported as a failure with code -1, so listeners handle it the same way
                        // as any other failure.
                        notifyFailed(-1, "fake_interrupt");
                    }
                })
                .whenComplete(new OnCompleteListener() {
                    @Override
                    public void onComplete(boolean success, boolean interrupted, Throwable throwable, long totalSize, DownloadInfo info) {
                        // The checks run in this order: interrupted first, then success, then a
                        // pause; any other outcome is a failure.
                        if (interrupted) {
                            //下载异常，停止了
                            notifyFailed(totalSize, "interrupted," + throwable);
                            Log.e("downloading", "whenComplete-----interrupted");
                        } else {
                            if (success) {
                                //下载成功
                                Log.e("downloaded", "whenComplete-----succeeded" + file);
                                notifySuccess(file);
                                // Listeners hear of the success first, and then the installer is
                                // opened without waiting for any user action.
                                installApk(file);
                            } else {
                                // The downloader signals a pause as an unsuccessful completion
                                // carrying PauseInterceptException, so it has to be told apart
                                // from real failures here.
                                if (throwable instanceof PauseInterceptException) {
                                    //用户暂停了
                                    notifyPaused();
                                } else {
                                    //下载失败
                                    if (throwable instanceof StorageNotEnoughException) {
                                        //空间不足
                                        totalSize = 1233334;
                                    }
                                    // For StorageNotEnoughException the code sent to listeners is
                                    // the fixed 1233334 instead of totalSize. For other errors it
                                    // is totalSize, and the message carries the throwable's text.
                                    notifyFailed(totalSize, "other exception:" + throwable);
                                }
                            }
                        }
                    }
                })
                .build();
        // 执行任务
        downloadTask.start();
    }

    /**
     * Does nothing before the first startDownload. Otherwise the result comes back through
     * onComplete as a paused notification.
     */
    public void pauseDownload() {
        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    /**
     * 获取apk下载文件
     */
    public File getApkFile(UpdateInfo updateInfo) {
        // Example: version name 1.2.0 and version code 120 give "<package>_1.2.0_120.apk" in the
        // Download directory, so each version gets its own file.
        return new File(getDownloadDir(), String.format("%s_%s_%d.apk",
                ContextHolder.getContext().getPackageName(), updateInfo.versionName, updateInfo.versionCode));
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Every notify method posts to the UI thread, so listeners can update views whichever thread
     * the downloader calls back on.
     */
    private void notifyStart() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onDownloadStart();
                }
            }
        });
    }

    private void notifyProgress(final int progress) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void notifyFailed(final long code, final String msg) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onFailed(code, msg);
                }
            }
        });
    }

    private void notifySuccess(final File file) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onSuccess(file);
                }
            }
        });
    }

    private void notifyPaused() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onPaused();
                }
            }
        });
    }

    /**
     * Implemented by the update dialog activity, which registers itself in onCreate; every method
     * here is called on the UI thread.
     */
    interface DownloadListener {
        void onDownloadStart();

        void onProgress(int progress);

        void onFailed(long code, String msg);

        void onSuccess(File file);

        void onPaused();
    }
}
