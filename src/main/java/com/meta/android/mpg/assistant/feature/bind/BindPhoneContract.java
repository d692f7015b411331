/*
 * Actions a bind-phone presenter offers: verify the current phone, then bind a phone or change it.
 */
package com.meta.android.mpg.assistant.feature.bind;

public interface BindPhoneContract {
    void verifyPhone(String phoneNumber, String code);

    void bindPhone(boolean isModify, String phoneNumber, String code, String from);
}
