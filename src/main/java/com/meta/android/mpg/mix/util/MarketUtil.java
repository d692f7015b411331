/*
 * Sends the user to a game's detail page in the host app.
 */
package com.meta.android.mpg.mix.util;

import android.app.Activity;
import android.content.Intent;

import com.meta.android.mpg.mix.host.HostAppChecker;

public class MarketUtil {

    /**
     * 在宿主App中打开游戏详情页
     */
    public static void openGameDetail(Activity activity, long gameId, String pkg, int source) {
        // The extras are gameId as a long, packageName and source, under the host package's
        // GAME_DETAIL action.
        Intent intent = new Intent(HostAppChecker.HOST_PACKAGE + ".action.GAME_DETAIL")
                .putExtra("gameId", gameId)
                .putExtra("packageName", pkg)
                .putExtra("source", source);
        HostAppChecker.start(activity, intent);
    }
}
