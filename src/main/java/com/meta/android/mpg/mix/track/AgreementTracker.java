/*
 * Records agreement dialog events by writing them to the debug log under the "Tracker" tag.
 */
package com.meta.android.mpg.mix.track;

import com.meta.android.mpg.mix.util.LogUtil;

/**
 * 用户协议埋点；上报服务不在本SDK内，事件写入日志
 */
public class AgreementTracker {

    public static void trackShow() {
        LogUtil.d("Tracker", "agreement_show");
    }

    public static void trackClick(String button) {
        // The button text is appended as given, so null logs as "null".
        LogUtil.d("Tracker", "agreement_click button=" + button);
    }
}
