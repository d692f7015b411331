/*
 * Logs whether the exit was user-driven, then hands the exit itself to AppExitHelper.
 */
package com.meta.android.mpg.mix.game;

import com.meta.android.mpg.mix.util.AppExitHelper;
import com.meta.android.mpg.mix.util.LogUtil;

public class GameExitHelper {

    public static void exitGame(boolean byUser) {
        LogUtil.d("GameExitHelper", "exitGame byUser=" + byUser);
        AppExitHelper.exit();
    }
}
