/*
 * Shows a non-cancelable agreement alert whose title and text come from string resources looked up
 * by name, and reports the chosen button to the Callback.
 */
package com.meta.android.mpg.mix.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meta.android.mpg.foundation.internal.ResourceHelper;

public class AgreementDialog {

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    public static void show(Activity activity, final Callback callback) {
        // Both strings must exist in the app's resources: an unknown name resolves to 0, and
        // getString then throws.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(ResourceHelper.getIdentifier(activity, "mpg_agreement_title", "string")))
                .setMessage(activity.getString(ResourceHelper.getIdentifier(activity, "mpg_agreement_content", "string")))
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onAgree();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDisagree();
                    }
                })
                .show();
    }
}
