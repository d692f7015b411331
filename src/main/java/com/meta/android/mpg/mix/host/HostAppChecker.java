/*
 * Answers questions about the host app by querying PackageManager for its fixed package name. It
 * checks whether the app is installed, whether a signing certificate matches the expected digest
 * and whether the version meets a minimum, and builds the platform string to report. start routes
 * an intent to that package and turns a missing activity into false instead of an exception.
 */
package com.meta.android.mpg.mix.host;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.meta.android.mpg.mix.util.LogUtil;

import java.security.MessageDigest;

/**
 * 宿主App（示例App）的安装、正版与版本检查
 */
public class HostAppChecker {
    public static final String HOST_PACKAGE = "com.example.hostapp";
    /**
     * SHA-256 of the official host's signing certificate. The release value is not part of these
     * sources, so until the release build fills it in no host counts as genuine.
     */
    private static final String OFFICIAL_CERT_SHA256 = "";
    /**
     * Compared with getLongVersionCode in isVersionSupported, while the legacy check reads the int
     * versionCode against MIN_LEGACY_VERSION_CODE.
     */
    private static final long MIN_VERSION_CODE = 300;
    private static final int MIN_LEGACY_VERSION_CODE = 200;

    public static boolean isInstalled(Context context) {
        return getPackageInfo(context, 0) != null;
    }

    public static boolean isGenuine(Activity activity) {
        PackageInfo info = getPackageInfo(activity, PackageManager.GET_SIGNATURES);
        // A missing package or an absent signature list counts as not genuine.
        if (info == null || info.signatures == null) {
            return false;
        }
        try {
            for (Signature signature : info.signatures) {
                StringBuilder hex = new StringBuilder();
                // Each certificate is hashed separately and written as two lowercase hex digits
                // per byte, so the 32-byte digest becomes 64 characters.
                for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
                    hex.append(String.format("%02x", b));
                }
                // Any one matching certificate is enough, and the comparison ignores case.
                if (hex.toString().equalsIgnoreCase(OFFICIAL_CERT_SHA256)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // An unavailable digest algorithm or a formatting error is logged and treated as not
            // genuine.
            LogUtil.e("HostAppChecker", "isGenuine: " + e);
        }
        return false;
    }

    public static boolean isVersionSupported(Activity activity) {
        PackageInfo info = getPackageInfo(activity, 0);
        return info != null && info.getLongVersionCode() >= MIN_VERSION_CODE;
    }

    public static boolean isLegacyVersionSupported(Activity activity) {
        PackageInfo info = getPackageInfo(activity, 0);
        return info != null && info.versionCode >= MIN_LEGACY_VERSION_CODE;
    }

    public static String getPlatform(Activity activity) {
        PackageInfo info = getPackageInfo(activity, 0);
        // With versionName 3.1, the result is HOST_PACKAGE followed by a space and 3.1; a host
        // that is not installed gives none.
        return info == null ? "none" : HOST_PACKAGE + " " + info.versionName;
    }

    /**
     * 打开宿主App的页面；未安装时返回false
     */
    public static boolean start(Context context, Intent intent) {
        intent.setPackage(HOST_PACKAGE);
        // Contexts other than an Activity need NEW_TASK, since starting an activity from them
        // otherwise fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e("HostAppChecker", "host app not found: " + intent);
            return false;
        }
    }

    private static PackageInfo getPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(HOST_PACKAGE, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
