/*
 * Writes bind-phone tracking events as debug log lines under the Tracker tag, with one method per
 * event.
 */
package com.meta.android.mpg.mix.analytics;

import com.meta.android.mpg.mix.util.LogUtil;

/**
 * 绑定手机号埋点；上报服务不在本SDK内，事件写入日志
 */
public class BindPhoneTracker {

    public static void trackShow(boolean isModify, String from) {
        LogUtil.d("Tracker", "bind_phone_show isModify=" + isModify + " from=" + from);
    }

    public static void trackVerifySubmit() {
        LogUtil.d("Tracker", "bind_phone_verify_submit");
    }

    public static void trackBindSubmit(boolean isModify) {
        LogUtil.d("Tracker", "bind_phone_bind_submit isModify=" + isModify);
    }

    /**
     * This overload logs the verify result; the four-argument overload below logs the bind result
     * with the modify flag and the source.
     */
    public static void trackResult(String result, String message) {
        LogUtil.d("Tracker", "bind_phone_verify_result result=" + result + " message=" + message);
    }

    /**
     * Null arguments appear as the text null in the log line.
     */
    public static void trackResult(boolean isModify, String result, String message, String from) {
        LogUtil.d("Tracker", "bind_phone_bind_result isModify=" + isModify + " result=" + result + " message=" + message + " from=" + from);
    }
}
