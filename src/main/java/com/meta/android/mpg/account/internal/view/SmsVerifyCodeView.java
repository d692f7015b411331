/*
 * Builds a vertical form in code: a phone field sits above a row that holds the code field and a
 * send button. Tapping send runs requestCode. It checks that a trimmed phone number is present and
 * that setProtocolAgree(true) was called, then asks PhoneService for a code of the current
 * verifyCodeType and toasts the outcome. The hosting page sets the agreement flag and the code
 * type beforehand, and reads getPhoneNumber and getVerifyCode when it submits.
 */
package com.meta.android.mpg.account.internal.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meta.android.mpg.account.internal.data.model.VerifyCodeType;
import com.meta.android.mpg.mix.phone.PhoneService;
import com.meta.android.mpg.mix.util.ToastUtil;
import com.meta.android.mpg.mix.view.SingleClickListener;
import com.meta.android.mpg.shared.data.model.DataCallback;

/**
 * 手机号 + 短信验证码输入
 */
public class SmsVerifyCodeView extends LinearLayout {
    private final EditText phoneEditText;
    private final EditText codeEditText;
    /**
     * False until the host calls setProtocolAgree(true); while it is false, requestCode stops
     * before any request is made.
     */
    private boolean protocolAgree;
    /**
     * Defaults to BIND_PHONE, so a page that never calls setVerifyCodeType requests binding codes.
     */
    private VerifyCodeType verifyCodeType = VerifyCodeType.BIND_PHONE;

    public SmsVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        phoneEditText = new EditText(context);
        phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phoneEditText);
        LinearLayout codeRow = new LinearLayout(context);
        codeEditText = new EditText(context);
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEditText.setHint("请输入验证码");
        // Width 0 with weight 1 lets the code field take all the row width left over after the
        // send button.
        codeRow.addView(codeEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("获取验证码");
        sendButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestCode();
            }
        });
        codeRow.addView(sendButton);
        addView(codeRow);
    }

    private void requestCode() {
        // The checks run in order: an empty or all-space number is reported before the agreement
        // check, and neither failing check sends a request.
        if (TextUtils.isEmpty(getPhoneNumber())) {
            ToastUtil.show("手机号不能为空");
            return;
        }
        if (!protocolAgree) {
            ToastUtil.show("请先同意用户协议");
            return;
        }
        PhoneService.getInstance().sendVerifyCode(getPhoneNumber(), verifyCodeType, new DataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.show("验证码已发送");
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the failure message exactly as received; the numeric code is not used.
                ToastUtil.show(msg);
            }
        });
    }

    public void setProtocolAgree(boolean protocolAgree) {
        this.protocolAgree = protocolAgree;
    }

    public void setVerifyCodeType(VerifyCodeType verifyCodeType) {
        this.verifyCodeType = verifyCodeType;
    }

    public String getPhoneNumber() {
        return phoneEditText.getText().toString().trim();
    }

    public String getVerifyCode() {
        return codeEditText.getText().toString().trim();
    }

    /**
     * locked: the number cannot be edited.
     */
    public void setPhoneNumber(String phoneNumber, boolean locked) {
        // A locked field still shows the number, and getPhoneNumber still reads it, because
        // disabling only blocks editing.
        phoneEditText.setText(phoneNumber);
        phoneEditText.setEnabled(!locked);
    }

    public void resetPhoneInput() {
        setPhoneNumber("", false);
    }

    public void resetVerifyCodeInput() {
        codeEditText.setText("");
    }

    public void setPhoneEditTextHint(String hint) {
        phoneEditText.setHint(hint);
    }
}
