/*
 * Reads login rules from the cached game config.
 */
package com.meta.android.mpg.mix.config;

import com.meta.android.mpg.shared.data.model.InitConfig;

public class LoginConfig {
    private static LoginConfig instance;

    public static LoginConfig getInstance() {
        if (instance == null) {
            instance = new LoginConfig();
        }
        return instance;
    }

    /**
     * 游戏配置要求强制绑定手机号
     */
    public boolean isForceBindPhone() {
        InitConfig config = ConfigManager.getInstance().getGameConfig();
        // False before any config has loaded; only a needBindPhone of exactly 1 counts as forced,
        // so 0 or 2 do not.
        return config != null && config.needBindPhone == 1;
    }
}
