/*
 * Checks a file on disk by asking PackageManager to parse it as an APK.
 */
package com.meta.android.mpg.mix.util;

import android.content.Context;

public class ApkUtil {

    /**
     * A partial or broken file does not parse as a package archive.
     */
    public static boolean isValidApk(Context context, String path) {
        // Flags 0 ask only for basic package info, and a null result means the archive could not
        // be parsed.
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
