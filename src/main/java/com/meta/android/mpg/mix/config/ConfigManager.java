/*
 * Fetches the game config by POSTing the app key to /config, caches the result and passes it on.
 * getGameConfig stays null until a load has succeeded.
 */
package com.meta.android.mpg.mix.config;

import com.meta.android.mpg.mix.http.HttpHelper;
import com.meta.android.mpg.mix.util.ContextHolder;
import com.meta.android.mpg.shared.data.model.DataCallback;
import com.meta.android.mpg.shared.data.model.InitConfig;

import java.util.Collections;

/**
 * 游戏配置：SDK启动时按appKey从平台服务器拉取
 */
public class ConfigManager {
    private static ConfigManager instance;
    private InitConfig gameConfig;

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void load(String appKey, final DataCallback<InitConfig> callback) {
        HttpHelper.post("/config", Collections.singletonMap("appKey", appKey), InitConfig.class, new DataCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig data) {
                // Cached before the callback runs, so code that reacts to success already sees the
                // config through getGameConfig.
                gameConfig = data;
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load leaves any config cached earlier in place.
                callback.onFailure(code, msg);
            }
        });
    }

    public InitConfig getGameConfig() {
        return gameConfig;
    }

    /**
     * Taken from the running app's context, not from the fetched config.
     */
    public String getGamePackage() {
        return ContextHolder.getContext().getPackageName();
    }
}
