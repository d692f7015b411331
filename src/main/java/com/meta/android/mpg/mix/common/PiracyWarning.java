/*
 * Shows a non-cancelable warning that the installed host app is not genuine; its single button
 * only closes the dialog.
 */
package com.meta.android.mpg.mix.common;

import android.app.Activity;
import android.app.AlertDialog;

public class PiracyWarning {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("警告")
                .setMessage("当前示例App不是正版，为了您的账号安全，请从官方渠道下载正版示例App。")
                .setPositiveButton("知道了", null)
                .setCancelable(false)
                .show();
    }
}
