/*
 * Ends the game process, optionally after launching the host app's main screen.
 */
package com.meta.android.mpg.mix.util;

import android.content.Intent;
import android.os.Process;

import com.meta.android.mpg.mix.host.HostAppChecker;

public class AppExitHelper {

    public static void exit() {
        // Kills the own process at once, so no activity or application teardown callbacks run.
        Process.killProcess(Process.myPid());
    }

    /**
     * 打开宿主App去玩其他游戏，然后结束本游戏
     */
    public static void exitToOtherGame() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The host launch is requested before the process is killed, and ContextHolder must
        // already hold a context.
        HostAppChecker.start(ContextHolder.getContext(), intent);
        exit();
    }
}
