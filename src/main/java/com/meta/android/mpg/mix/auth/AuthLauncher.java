/*
 * Starts the host app's authorise action with the app key, this package name and the request as
 * JSON. The answer arrives later through AuthResultActivity and AuthCallbackManager.
 */
package com.meta.android.mpg.mix.auth;

import android.app.Activity;
import android.content.Intent;

import com.meta.android.mpg.mix.core.AuthCallbackManager;
import com.meta.android.mpg.mix.core.SdkConfigManager;
import com.meta.android.mpg.mix.host.HostAppChecker;
import com.meta.android.mpg.mix.utils.JsonUtil;
import com.meta.sdk.open.model.AuthReq;
import com.meta.sdk.open.model.AuthResp;

/**
 * 打开宿主App的授权页；宿主通过 {@link AuthResultActivity} 返回结果
 */
public class AuthLauncher {
    private static AuthLauncher instance;

    public static AuthLauncher getInstance() {
        if (instance == null) {
            instance = new AuthLauncher();
        }
        return instance;
    }

    public void authorize(Activity activity, AuthReq req) {
        // SdkConfigManager.init must run first, since the app key is read from its config.
        Intent intent = new Intent(HostAppChecker.HOST_PACKAGE + ".action.AUTHORIZE")
                .putExtra("appKey", SdkConfigManager.getInstance().getSdkConfig().getAppKey())
                .putExtra("callerPackage", activity.getPackageName())
                .putExtra("request", JsonUtil.toJson(req));
        // When no host activity answers, a failed AuthResp with code -200 goes to the waiting
        // callback at once.
        if (!HostAppChecker.start(activity, intent)) {
            AuthCallbackManager.getInstance().onResult(AuthResp.fail(-200, "未安装示例App"));
        }
    }
}
