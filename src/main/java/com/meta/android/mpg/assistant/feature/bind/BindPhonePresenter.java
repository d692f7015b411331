/*
 * Checks phone-verification and phone-binding requests, then submits them through PhoneService and
 * reports back to the view. Each request refuses an empty phone number first, then an empty code,
 * showing one error and stopping. Otherwise it shows loading and records a tracker event before
 * calling the service. The callback hides loading and then either notifies the view or shows the
 * server message.
 */
package com.meta.android.mpg.assistant.feature.bind;

import android.text.TextUtils;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.foundation.mvp.MvpPresenter;
import com.meta.android.mpg.mix.analytics.BindPhoneTracker;
import com.meta.android.mpg.mix.phone.PhoneService;
import com.meta.android.mpg.shared.data.model.DataCallback;

public class BindPhonePresenter extends MvpPresenter<BindPhoneView> implements BindPhoneContract {

    public BindPhonePresenter(BindPhoneView view) {
        super(view);
    }

    /**
     * 校验已绑定的手机号，通过后进入下一步
     */
    public void verifyPhone(String phoneNumber, String code) {
        // The phone number is checked before the code, so when both are empty only the phone error
        // appears.
        if (TextUtils.isEmpty(phoneNumber)) {
            showError("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showError("验证码不能为空");
            return;
        }

        showLoading();
        // 埋点：提交校验
        BindPhoneTracker.trackVerifySubmit();
        PhoneService.getInstance().verifyPhone(phoneNumber, code, new DataCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                BindPhoneTracker.trackResult("success", "");
                hideLoading();

                // The view is called only when it is non-null; either way, loading is already
                // hidden.
                if (view != null) {
                    view.onVerifySuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // 原手机校验失败
                BindPhoneTracker.trackResult("failed", msg);
                hideLoading();
                // An empty failure message falls back to a fixed local text.
                showError(TextUtils.isEmpty(msg) ? "手机号校验失败" : msg);
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(boolean isModify, String phoneNumber, String code, String from) {
        if (TextUtils.isEmpty(phoneNumber)) {
            showError("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showError("验证码不能为空");
            return;
        }

        showLoading();
        // 埋点：提交绑定请求
        BindPhoneTracker.trackBindSubmit(isModify);
        PhoneService.getInstance().bindPhone(phoneNumber, code, new DataCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                // The tracked result carries the isModify and from values captured from this
                // call's parameters.
                BindPhoneTracker.trackResult(isModify, "success", "", from);
                hideLoading();

                if (view != null) {
                    view.onBindSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // 绑定失败
                BindPhoneTracker.trackResult(isModify, "failed", msg, from);
                hideLoading();
                showError(TextUtils.isEmpty(msg) ? "绑定手机号失败" : msg);
            }
        });
    }
}
