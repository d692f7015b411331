/*
 * Calls the platform's phone endpoints through HttpHelper: one sends an SMS code, one checks a
 * code, and one binds a number. Each request starts from the same map, which holds the current
 * account's sessionId and the phone number. bindPhone also stores the returned account in
 * AccountManager before passing success on.
 */
package com.meta.android.mpg.mix.phone;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.account.internal.data.model.VerifyCodeType;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.http.HttpHelper;
import com.meta.android.mpg.shared.data.model.DataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号验证码、校验与绑定；请求带上当前账号的sessionId
 */
public class PhoneService {
    private static PhoneService instance;

    /**
     * Created lazily on first use and then reused.
     */
    public static PhoneService getInstance() {
        if (instance == null) {
            instance = new PhoneService();
        }
        return instance;
    }

    public void sendVerifyCode(String phoneNumber, VerifyCodeType type, DataCallback<Object> callback) {
        Map<String, String> params = params(phoneNumber);
        // The code type is sent as its string value under "type".
        params.put("type", type.getValue());
        // Object.class means the reply's data is parsed loosely, and callers only learn success or
        // failure.
        HttpHelper.post("/phone/code", params, Object.class, callback);
    }

    public void verifyPhone(String phoneNumber, String code, DataCallback<AccountInfo> callback) {
        Map<String, String> params = params(phoneNumber);
        params.put("code", code);
        HttpHelper.post("/phone/verify", params, AccountInfo.class, callback);
    }

    public void bindPhone(String phoneNumber, String code, final DataCallback<AccountInfo> callback) {
        Map<String, String> params = params(phoneNumber);
        params.put("code", code);
        HttpHelper.post("/phone/bind", params, AccountInfo.class, new DataCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                // The account is replaced before the caller's onSuccess runs, so the callback
                // already sees the new phone number.
                AccountManager.getInstance().setAccountInfo(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    private Map<String, String> params(String phoneNumber) {
        Map<String, String> params = new HashMap<>();
        // An account must already be set in AccountManager, because its sessionId is read here for
        // every request.
        params.put("sessionId", AccountManager.getInstance().getAccountInfo().sessionId);
        params.put("phone", phoneNumber);
        return params;
    }
}
