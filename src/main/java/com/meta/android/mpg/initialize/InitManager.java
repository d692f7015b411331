/*
 * Runs SDK start-up for the game. It stores the context, makes sure the user agreement is accepted
 * and fetches the game config. When the config carries update info, it shows the update page
 * before reporting success. The callback's onSuccess comes only after the config arrives and, if
 * an update was offered, after the player chooses to enter the game. Config fetch failures go
 * straight to onFailure.
 */
package com.meta.android.mpg.initialize;

import android.app.Activity;

import com.meta.android.mpg.initialize.internal.feature.agreement.AgreementCallback;
import com.meta.android.mpg.initialize.internal.feature.agreement.UserAgreementActivity;
import com.meta.android.mpg.initialize.internal.feature.update.EnterGameListener;
import com.meta.android.mpg.initialize.internal.feature.update.UpdateDialogActivity;
import com.meta.android.mpg.mix.config.ConfigManager;
import com.meta.android.mpg.mix.storage.AgreementStore;
import com.meta.android.mpg.mix.util.ContextHolder;
import com.meta.android.mpg.shared.data.model.DataCallback;
import com.meta.android.mpg.shared.data.model.InitConfig;

/**
 * SDK入口：用户协议 -> 拉取游戏配置 -> 有更新时弹出更新弹窗 -> 回调游戏
 */
public class InitManager {
    private static InitManager instance;

    public static InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    public void init(final Activity activity, final String appKey, final DataCallback<InitConfig> callback) {
        ContextHolder.init(activity);
        // A stored acceptance skips the agreement page, so the config request starts at once.
        if (AgreementStore.isAgreed(activity)) {
            loadConfig(activity, appKey, callback);
            return;
        }
        // 不同意时 UserAgreementActivity 直接退出App
        UserAgreementActivity.launch(activity, new AgreementCallback() {
            @Override
            public void onResult(boolean agreed) {
                // A refusal reaches neither callback method here.
                if (agreed) {
                    loadConfig(activity, appKey, callback);
                }
            }
        });
    }

    private void loadConfig(final Activity activity, String appKey, final DataCallback<InitConfig> callback) {
        ConfigManager.getInstance().load(appKey, new DataCallback<InitConfig>() {
            @Override
            public void onSuccess(final InitConfig config) {
                // A null updateInfo means there is no update to offer, so the game is told at
                // once.
                if (config.updateInfo == null) {
                    callback.onSuccess(config);
                    return;
                }
                // The config is held in this closure and handed on only when onEnterGame fires.
                UpdateDialogActivity.launch(activity, new EnterGameListener() {
                    @Override
                    public void onEnterGame() {
                        callback.onSuccess(config);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
