/*
 * Callbacks the bind-phone view receives when verification or binding succeeds.
 */
package com.meta.android.mpg.assistant.feature.bind;

import com.meta.android.mpg.foundation.mvp.MvpView;

public interface BindPhoneView extends MvpView {
    void onVerifySuccess();

    void onBindSuccess();
}
