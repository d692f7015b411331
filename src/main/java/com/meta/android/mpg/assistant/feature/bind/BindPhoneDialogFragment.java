/*
 * Runs a non-fullscreen dialog that binds a phone number, replaces a bound one, or re-verifies the
 * number already bound. The static show methods pack isModify, canClose and from into the
 * arguments, and onCreate reads them back. initView then wires the buttons and picks the first
 * UiState. The next button sends the inputs to BindPhonePresenter.verifyPhone or bindPhone,
 * depending on currentState. The presenter answers through onVerifySuccess or onBindSuccess, which
 * either move to another state or report to the ResultListener and dismiss.
 */
package com.meta.android.mpg.assistant.feature.bind;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.account.internal.data.model.VerifyCodeType;
import com.meta.android.mpg.account.internal.view.SmsVerifyCodeView;
import com.meta.android.mpg.foundation.internal.ResUtils;
import com.meta.android.mpg.foundation.mvp.MvpDialogFragment;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.analytics.BindPhoneTracker;
import com.meta.android.mpg.mix.config.LoginConfig;
import com.meta.android.mpg.mix.event.EventCenter;
import com.meta.android.mpg.mix.game.GameExitHelper;
import com.meta.android.mpg.mix.router.AccountRouter;
import com.meta.android.mpg.mix.view.SingleClickListener;

/**
 * 绑定手机号
 *
 */
public class BindPhoneDialogFragment extends MvpDialogFragment<BindPhonePresenter> implements BindPhoneView {
    /**
     * Serves as the page name and as the tag the dialog is added under in show.
     */
    public static final String TAG = "BindPhoneDialogFragment";

    private AccountInfo accountInfo;
    private TextView titleView;
    private TextView descView;
    private SmsVerifyCodeView smsVerifyCodeView;
    private TextView nextButton;
    private ImageView closeButton;
    private TextView switchAccountView;
    private TextView quitGameView;

    /**
     * The field starts false and changes only when arguments exist; there the bundle default is
     * true, so show() without canClose gets a close button.
     */
    private boolean canClose;
    private boolean isModify = false;
    private ResultListener resultListener;
    /**
     * Only updateState writes this, and submitBind reads it to choose between verifying and
     * binding; it stays null until initView has run.
     */
    private UiState currentState;
    /**
     * The entry point decides the first state, which exit buttons appear, what happens after
     * verification, and the description text. A missing or null argument reads as "user_center".
     */
    private String from;

    // 绑定手机号/修改绑定
    public enum UiState {
        /**
         * Each state has a distinct key from 1 to 4 for getByKey. Titles and descriptions are
         * resource names that ResUtils resolves only when the state is shown.
         */
        BIND_PHONE(1, "mpg_bind_phone", "mpg_bind_phone_desc"),
        MODIFY_BIND_PHONE_CONFIRM(2, "mpg_modify_phone", "mpg_input_phone_has_bind"),
        MODIFY_BIND_HONE_BIND(3, "mpg_modify_phone", "mpg_input_phone_new_to_bind"),
        BIND_HONE_VERIFY(4, "mpg_verify_bind_phone", "mpg_input_phone_has_bind");

        private int key;
        private String titleStrResName;
        private String descStrResName;

        UiState(int key, String titleStrResName, String descStrResName) {
            this.key = key;
            this.titleStrResName = titleStrResName;
            this.descStrResName = descStrResName;
        }

        /**
         * This is a linear scan over all states. A key with no state, such as 5, returns null, so
         * callers must check the result.
         */
        public static UiState getByKey(int key) {
            for (UiState state : UiState.values()) {
                if (state.key == key) {
                    return state;
                }
            }

            return null;
        }

        public String getTitleStrResName() {
            return titleStrResName;
        }

        public String getDescStrResName() {
            return descStrResName;
        }

        public int getKey() {
            return key;
        }
    }

    public interface ResultListener {
        void onResult(boolean success);
    }

    public BindPhoneDialogFragment() {
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId("mpg_account_bind_phone");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.isModify = getArguments().getBoolean("EXTRA_IS_MODIFY", false);
            this.canClose = getArguments().getBoolean("EXTRA_CAN_CLOSE", true);
            this.from = getArguments().getString("EXTRA_FROM", "user_center");
        }
        // This account snapshot supplies the number that is pre-filled in the confirm and verify
        // states.
        accountInfo = AccountManager.getInstance().getAccountInfo();
        BindPhoneTracker.trackShow(isModify, from);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void initView() {
        titleView = getView().findViewById(ResUtils.getId("tv_title"));
        descView = getView().findViewById(ResUtils.getId("tv_desc"));
        smsVerifyCodeView = getView().findViewById(ResUtils.getId("sms_code_view"));
        nextButton = getView().findViewById(ResUtils.getId("tv_next"));
        closeButton = getView().findViewById(ResUtils.getId("iv_close"));
        switchAccountView = getView().findViewById(ResUtils.getId("tvSwitchAccount"));
        quitGameView = getView().findViewById(ResUtils.getId("tv_quit_game"));

        smsVerifyCodeView.setProtocolAgree(true);
        nextButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitBind();
            }
        });

        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only the close button reports failure to the listener; switching account and
                // quitting the game dismiss without calling it.
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
                dismiss();
            }
        });

        switchAccountView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
                AccountRouter.getInstance().openPage(getActivity(), 3, false, null);
            }
        });

        quitGameView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                GameExitHelper.exitGame(true);
                dismiss();
            }
        });

        // These visibilities are computed once, when the view is built, and do not change as the
        // state changes.
        closeButton.setVisibility(canClose ? View.VISIBLE : View.GONE);
        switchAccountView.setVisibility(isSwitchAccountHidden() ? View.GONE : View.VISIBLE);
        quitGameView.setVisibility(isQuitGameVisible() ? View.VISIBLE : View.GONE);

        // The state is applied last, after every view and listener is in place.
        updateState(resolveState());
    }

    private boolean isSwitchAccountHidden() {
        // With forced binding off and from "login_limit_verify", the switch-account link shows and
        // quit-game stays hidden. With forced binding on and the same from, the reverse holds.
        return LoginConfig.getInstance().isForceBindPhone() || "user_center".equals(from);
    }

    private boolean isQuitGameVisible() {
        return LoginConfig.getInstance().isForceBindPhone() && !"user_center".equals(from);
    }

    /**
     * Outcomes: user_center with isModify gives MODIFY_BIND_PHONE_CONFIRM, and login_limit_verify
     * gives BIND_HONE_VERIFY. Any other combination, including user_center without isModify, gives
     * BIND_PHONE.
     */
    private UiState resolveState() {
        // 决定最初显示哪一页：用户中心修改手机号单独处理，其它入口按 from 区分
        UiState state = UiState.BIND_PHONE;
        if ("user_center".equals(from)) {
            if (isModify) {
                state = UiState.MODIFY_BIND_PHONE_CONFIRM;
            }
        } else if ("login_limit_verify".equals(from)) {
            state = UiState.BIND_HONE_VERIFY;
        }

        return state;
    }

    @Override
    protected void initData() {
    }

    private void submitBind() {
        // 点击“下一步”后按当前页面状态走不同提交逻辑（绑定或校验），这里集中分发
        if (currentState == UiState.BIND_PHONE || currentState == UiState.MODIFY_BIND_HONE_BIND) {
            // The modify flag is true only in the second step of the change-number flow, after the
            // old number has been verified.
            presenter.bindPhone(currentState == UiState.MODIFY_BIND_HONE_BIND, smsVerifyCodeView.getPhoneNumber(), smsVerifyCodeView.getVerifyCode(), from);
        } else if (currentState == UiState.MODIFY_BIND_PHONE_CONFIRM || currentState == UiState.BIND_HONE_VERIFY) {
            presenter.verifyPhone(smsVerifyCodeView.getPhoneNumber(), smsVerifyCodeView.getVerifyCode());
        }
    }

    @Override
    public void onVerifySuccess() {
        // 校验通过后根据入口决定是进入“绑定新号码”页面还是直接结束流程
        if ("user_center".equals(from)) {
            updateState(UiState.MODIFY_BIND_HONE_BIND);
        } else if ("login_limit_verify".equals(from)) {
            if (this.resultListener != null) {
                this.resultListener.onResult(true);
            }

            showToast("手机号验证成功");
            dismiss();
        }
    }

    @Override
    public void onBindSuccess() {
        // 绑定成功后通知监听器并发送事件
        if (this.resultListener != null) {
            this.resultListener.onResult(true);
        }

        // The event is posted after the listener is told and before the dialog closes.
        EventCenter.getInstance().post(1004);
        showToast("成功绑定手机号");
        dismiss();
    }

    private void updateState(UiState state) {
        updateTitle(state);
        updateDesc(state);
        updateCodeView(state);

        // currentState changes only after title, description and inputs show the new state, so the
        // next click submits against what is displayed.
        currentState = state;
    }

    private void updateCodeView(UiState state) {
        // SmsVerifyCodeView 复用同一套输入框，根据页面切换不同的 VerifyCodeType 与占位文案
        VerifyCodeType verifyCodeType = VerifyCodeType.BIND_PHONE;
        if (state == UiState.MODIFY_BIND_PHONE_CONFIRM || state == UiState.BIND_HONE_VERIFY) {
            verifyCodeType = VerifyCodeType.LOGIN;
        }

        smsVerifyCodeView.setVerifyCodeType(verifyCodeType);

        if (state == UiState.MODIFY_BIND_PHONE_CONFIRM || state == UiState.BIND_HONE_VERIFY) {
            smsVerifyCodeView.setPhoneNumber(accountInfo.phoneNumber, true);
        } else {
            // The binding states clear both inputs, so moving from the confirm step to the
            // new-number step drops the old number and its code.
            smsVerifyCodeView.resetPhoneInput();
            smsVerifyCodeView.resetVerifyCodeInput();
        }

        // This default hint covers BIND_PHONE and MODIFY_BIND_HONE_BIND.
        String hintStrResName = "mpg_hint_phone_new_to_bind";
        if (state == UiState.MODIFY_BIND_PHONE_CONFIRM) {
            hintStrResName = "mpg_hint_phone_to_unbind";
        } else if (state == UiState.BIND_HONE_VERIFY) {
            hintStrResName = "mpg_hint_phone_to_bind_already";
        }
        smsVerifyCodeView.setPhoneEditTextHint(ResUtils.getString(hintStrResName));
    }

    private void updateTitle(UiState state) {
        titleView.setText(ResUtils.getString(state.titleStrResName));
    }

    private void updateDesc(UiState state) {
        // An entry from "after_login_real_name" replaces the state's description in every state.
        String descStrResName = "after_login_real_name".equals(from) ? "mpg_bind_phone_before_real_name" : state.descStrResName;
        descView.setText(ResUtils.getString(descStrResName));
    }

    public static BindPhoneDialogFragment show(FragmentManager fm, boolean isModify, String from) {
        // This shortcut shows a closable dialog with no result listener.
        return show(fm, isModify, from, true, null);
    }

    public static BindPhoneDialogFragment show(FragmentManager fm, boolean isModify, String from, boolean canClose, ResultListener listener) {
        BindPhoneDialogFragment dialog = new BindPhoneDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean("EXTRA_IS_MODIFY", isModify);
        args.putBoolean("EXTRA_CAN_CLOSE", canClose);
        args.putString("EXTRA_FROM", from);
        dialog.setArguments(args);

        // The listener is set on the instance itself rather than passed through the arguments
        // bundle.
        dialog.setListener(listener);
        dialog.show(fm, TAG);
        return dialog;
    }

    public void setListener(ResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected boolean isCancelOnTouchOutside() {
        return false;
    }
}
