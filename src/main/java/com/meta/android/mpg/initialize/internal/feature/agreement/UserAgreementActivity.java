/*
 * Shows the user agreement dialog inside a full activity and records the user's choice. launch
 * stores the caller's callback in a static field before starting the activity, so the new instance
 * can report back to it. The dialog callbacks track the click, save the choice through
 * AgreementStore and pass the result on. Agreeing closes the activity, while disagreeing exits the
 * app.
 */
package com.meta.android.mpg.initialize.internal.feature.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meta.android.mpg.mix.agreement.AgreementDialog;
import com.meta.android.mpg.mix.storage.AgreementStore;
import com.meta.android.mpg.mix.track.AgreementTracker;
import com.meta.android.mpg.mix.util.AppExitHelper;

/**
 * 用户协议同意弹窗
 */
public class UserAgreementActivity extends Activity {

    /**
     * Static so the value set in launch is still there when Android creates the instance later; a
     * second launch overwrites the earlier callback.
     */
    private static AgreementCallback agreementCallback;

    /**
     * The callback is replaced even when the context is null, in which case nothing is started.
     */
    public static void launch(Context context, AgreementCallback callback) {
        agreementCallback = callback;
        if (context != null) {
            Intent intent = new Intent(context, UserAgreementActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
            // that is not an Activity, such as the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Left empty so back cannot dismiss the screen; the only way out is an answer in the dialog.
     */
    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AgreementTracker.trackShow();
        AgreementDialog.show(this, new AgreementDialog.Callback() {
            @Override
            public void onDisagree() {
                AgreementTracker.trackClick("不同意");
                AgreementStore.save(UserAgreementActivity.this, false);
                if (agreementCallback != null) {
                    agreementCallback.onResult(false);
                }
                // The choice is saved and the callback told before the exit, so both happen even
                // though the app then leaves.
                AppExitHelper.exit();
            }

            @Override
            public void onAgree() {
                AgreementTracker.trackClick("同意");
                AgreementStore.save(UserAgreementActivity.this, true);
                // The activity is finished before the callback runs, and the agreement is already
                // stored by then.
                finish();
                if (agreementCallback != null) {
                    //同意
                    agreementCallback.onResult(true);
                }
            }
        });
    }
}
