/*
 * Logs update-dialog tracking events as debug lines under the Tracker tag: shown, button clicked,
 * download started and download result.
 */
package com.meta.android.mpg.mix.event;

import com.meta.android.mpg.mix.util.LogUtil;

/**
 * 更新弹窗埋点；上报服务不在本SDK内，事件写入日志
 */
public class UpdateTracker {

    public static void trackShow(boolean force) {
        LogUtil.d("Tracker", "update_show force=" + force);
    }

    public static void trackClick(String button) {
        LogUtil.d("Tracker", "update_click button=" + button);
    }

    public static void trackDownloadStart() {
        LogUtil.d("Tracker", "update_download_start");
    }

    /**
     * A null result or message appears as the text null.
     */
    public static void trackDownloadResult(String result, String message) {
        LogUtil.d("Tracker", "update_download_result result=" + result + " message=" + message);
    }
}
