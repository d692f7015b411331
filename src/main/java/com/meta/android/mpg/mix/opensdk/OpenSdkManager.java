/*
 * Keeps one lazily created manager that checks a third-party authorization request before handing
 * it to the auth launcher. A successful init must come first: it needs a non-null appKey and a
 * supported app type, stores the config in SdkConfigManager and sets the initialized flag.
 * authorize then rejects the request through the callback, in this order: not initialized (-100),
 * null activity or request (-1), forced app auth with the host app missing (-200), an installed
 * host that fails the genuine check (-300, which also shows a warning), and an unsupported version
 * (-400). Only when every check passes does it register the callback with AuthCallbackManager and
 * open the authorization page.
 */
package com.meta.android.mpg.mix.opensdk;

import android.app.Activity;
import android.content.Context;

import com.meta.android.mpg.mix.auth.AuthLauncher;
import com.meta.android.mpg.mix.callback.AuthCallback;
import com.meta.android.mpg.mix.util.LogUtil;
import com.meta.android.mpg.mix.common.PiracyWarning;
import com.meta.android.mpg.mix.core.AppTypeChecker;
import com.meta.android.mpg.mix.core.AuthCallbackManager;
import com.meta.android.mpg.mix.core.SdkConfigManager;
import com.meta.sdk.open.model.AuthReq;
import com.meta.sdk.open.model.AuthResp;
import com.meta.sdk.open.model.SdkConfig;

/**
 * 给第三方调用的sdk实现类。提供{@link #authorize} 唤起授权页面.
 */
public class OpenSdkManager {

    /**
     * Set only by a successful init and never cleared, so one good init lets every later authorize
     * call through this first gate.
     */
    private boolean initialized = false;

    private OpenSdkManager() {
    }

    private static OpenSdkManager instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OpenSdkManager getInstance() {
        if (instance == null) {
            instance = new OpenSdkManager();
        }
        return instance;
    }

    /**
     * 发起授权
     */
    public void authorize(Activity activity, AuthReq req, final AuthCallback callback) {
        // A failure is reported only through the callback, so a caller that passes a null callback
        // sees nothing and the call simply ends.
        if (!initialized) {
            callbackFail(callback, -100, "sdk没有初始化");
            return;
        }

        if (activity == null || req == null) {
            callbackFail(callback, -1, "activity或者AuthReq为空.");
            return;
        }
        // The platform comes from HostAppChecker and appears only in this debug log.
        LogUtil.d("MetaOpenSdk", "authorize: " + req + ">>platform: " + com.meta.android.mpg.mix.host.HostAppChecker.getPlatform(activity));

        // If forceAppAuth is false and the host app is missing, the flow goes on to authorize,
        // because the genuine and version checks below run only when the app is installed.
        if (req.forceAppAuth && !isAppInstalled(activity)) {
            callbackFail(callback, -200, "未安装示例App");
            return;
        }
        if (isAppInstalled(activity)) {
            // 1 判断宿主应用是否是正版
            if (!com.meta.android.mpg.mix.host.HostAppChecker.isGenuine(activity)) {
                callbackFail(callback, -300, "警告!非正版的示例App");
                // The warning is shown after the callback has already received the -300 failure.
                PiracyWarning.show(activity);
                return;
            }
        }

        // 2. 版本低的话，不走授权流程
        if (isAppInstalled(activity) && !isVersionSupported(activity)) {
            callbackFail(callback, -400, "当前示例App版本较低，请升级到最新版本");
            return;
        }

        // 3.授权流程

        // 注册授权回调
        AuthCallbackManager.getInstance().setCallback(callback);

        // 打开授权页
        AuthLauncher.getInstance().authorize(activity, req);

    }


    /**
     * 是否已安装宿主应用
     */
    public boolean isAppInstalled(Context context) {
        return com.meta.android.mpg.mix.host.HostAppChecker.isInstalled(context);
    }

    /**
     * 初始化sdk
     *
     * @param context   context
     * @param sdkConfig sdk配置项.
     */
    public boolean init(Context context, SdkConfig sdkConfig) {
        if (context == null || sdkConfig == null) {
            LogUtil.e("MetaOpenSdk", "context is null or sdkConfig is null");
            return false;
        }
        if (sdkConfig.getAppKey() == null) {
            LogUtil.e("MetaOpenSdk", "appKey is null");
            return false;
        }

        if (!AppTypeChecker.isSupported(sdkConfig.getAppType())) {
            LogUtil.e("MetaOpenSdk", "appType is not supported");
            return false;
        }
        SdkConfigManager.getInstance().init(context, sdkConfig);
        this.initialized = true;
        return true;
    }


    /**
     * Builds a failed AuthResp with the given code and message and hands it to the callback; a
     * null callback drops it silently.
     */
    private void callbackFail(AuthCallback callback, int errCode, String errMsg) {
        if (null != callback) {
            AuthResp resp = AuthResp.fail(errCode, errMsg);
            callback.onResult(resp);
        }
    }

    /**
     * The flag comes from the config that init stored, so it is set by the time authorize reaches
     * here; it chooses between the new and the legacy HostAppChecker version test.
     */
    private boolean isVersionSupported(Activity activity) {
        if (SdkConfigManager.getInstance().useNewVersionCheck()) {
            return com.meta.android.mpg.mix.host.HostAppChecker.isVersionSupported(activity);
        }
        return com.meta.android.mpg.mix.host.HostAppChecker.isLegacyVersionSupported(activity);
    }
}
