/*
 * Opens an account page in the host app by building an intent for the host's account action, with
 * the page number and flag as extras, and starting it through HostAppChecker.
 */
package com.meta.android.mpg.mix.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meta.android.mpg.mix.host.HostAppChecker;

/**
 * 账号页面在宿主App中（3 = 切换账号）
 */
public class AccountRouter {
    private static AccountRouter instance;

    public static AccountRouter getInstance() {
        if (instance == null) {
            instance = new AccountRouter();
        }
        return instance;
    }

    public void openPage(Activity activity, int page, boolean flag, Bundle extras) {
        Intent intent = new Intent(HostAppChecker.HOST_PACKAGE + ".action.ACCOUNT")
                .putExtra("page", page)
                .putExtra("flag", flag);
        // putExtras merges into the intent, so a "page" or "flag" key in extras overwrites the
        // values set above.
        if (extras != null) {
            intent.putExtras(extras);
        }
        HostAppChecker.start(activity, intent);
    }
}
