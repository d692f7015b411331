/*
 * Robolectric tests for the bind-phone dialog, driven through its views against a PlatformServer
 * from SdkTestSupport. Each test starts the SDK with an app key, signs in an account with or
 * without a phone, shows BindPhoneDialogFragment with a mode, origin and close flag, and then
 * types and clicks. Results passed to the fragment's callback collect in results, and EventCenter
 * events collect in events. The tests cover binding, changing a number, verifying for a login
 * limit, input checks, closing and switching account, and forced binding.
 */
package com.meta.android.mpg;

import static com.meta.android.mpg.SdkTestSupport.later;
import static com.meta.android.mpg.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.assistant.feature.bind.BindPhoneDialogFragment;
import com.meta.android.mpg.foundation.internal.ResUtils;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.event.EventCenter;
import com.meta.android.mpg.mix.host.HostAppChecker;
import com.meta.android.mpg.mix.utils.JsonUtil;
import com.meta.android.mpg.stub.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    /**
     * Each boolean the fragment reports through its result callback, in order.
     */
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Every event id posted to EventCenter while the test runs.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Held in a field so the same instance can be unregistered in tearDown.
     */
    private final EventCenter.Listener eventListener = events::add;
    private PlatformServer server;
    private Activity game;
    private BindPhoneDialogFragment fragment;

    @Before
    public void setUp() throws Exception {
        // A fresh server and game activity for each test.
        server = SdkTestSupport.server();
        game = Robolectric.setupActivity(Activity.class);
        EventCenter.getInstance().register(eventListener);
    }

    @After
    public void tearDown() {
        // Unregistering keeps listeners from earlier tests out of later event lists.
        EventCenter.getInstance().unregister(eventListener);
    }

    /**
     * The argument order is app key, phone already bound to the account (null for none), isModify,
     * origin and whether the dialog can be closed. Idling the main looper lets the fragment finish
     * attaching before views are read.
     */
    private void show(String appKey, String phoneOfAccount, boolean isModify, String from, boolean canClose) throws Exception {
        SdkTestSupport.start(game, appKey);
        // The account comes from the server's sign-in reply, so the session matches what later
        // requests send.
        AccountManager.getInstance().setAccountInfo(JsonUtil.fromJson(server.signIn(phoneOfAccount), AccountInfo.class));
        fragment = BindPhoneDialogFragment.show(game.getFragmentManager(), isModify, from, canClose, results::add);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(String id) {
        // Ids are resolved by name through ResUtils, so the tests follow the layout's id names.
        return fragment.getView().findViewById(ResUtils.getId(id));
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private EditText phoneField() {
        // The phone input is the first child of sms_code_view, and codeRow is its second child.
        return (EditText) ((ViewGroup) view("sms_code_view")).getChildAt(0);
    }

    private ViewGroup codeRow() {
        // Inside the row, child 0 is the code input and child 1 is the button that requests a
        // code.
        return (ViewGroup) ((ViewGroup) view("sms_code_view")).getChildAt(1);
    }

    /** Types the phone, asks for a code and reads it from the stand-in's SMS. */
    private String requestCode(String phone) throws Exception {
        // The number is typed before the click, and later() runs between them so the input is
        // processed before the request.
        phoneField().setText(phone);
        later();
        codeRow().getChildAt(1).performClick();
        // Blocks until the server has recorded an SMS for this number, then returns its code.
        waitFor(() -> server.lastSms(phone) != null);
        return server.lastSms(phone);
    }

    private void submit(String code) {
        ((EditText) codeRow().getChildAt(0)).setText(code);
        later();
        // tv_next is the confirm button for the current step.
        view("tv_next").performClick();
    }

    @Test
    public void bindFromAGameEntry() throws Exception {
        // A fresh account with no phone, opened from the game entry and closable.
        show("game-plain", null, false, "game_entry", true);
        assertEquals("绑定手机号", text("tv_title"));
        String code = requestCode("13800000001");
        // Appending "9" makes the code wrong, which must produce the 验证码错误 toast and leave results
        // empty.
        submit(code + "9");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The right code then binds: one true result, event 1004 posted, the number stored on the
        // account and the dialog removed.
        submit(code);
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of(true), results);
        assertTrue(events.contains(1004));
        assertEquals("13800000001", AccountManager.getInstance().getAccountInfo().phoneNumber);
        assertFalse(fragment.isAdded());
    }

    @Test
    public void modifyFromUserCenterVerifiesTheOldNumberThenBindsANewOne() throws Exception {
        // Modify mode first locks the field to the bound number and asks for verification of it.
        show("game-plain", "13800000002", true, "user_center", true);
        assertEquals("修改手机号", text("tv_title"));
        assertEquals("请验证已绑定的手机号", text("tv_desc"));
        assertEquals("13800000002", phoneField().getText().toString());
        assertFalse(phoneField().isEnabled());
        assertEquals("当前绑定的手机号", phoneField().getHint().toString());

        // Verifying the old number does not finish the dialog. It clears and re-enables the field
        // for the new number.
        submit(requestCode("13800000002"));
        waitFor(() -> "请输入要绑定的新手机号".equals(text("tv_desc")));
        assertTrue(results.isEmpty());
        assertEquals("", phoneField().getText().toString());
        assertTrue(phoneField().isEnabled());

        // The second round binds the new number and only then reports a result.
        submit(requestCode("13800000003"));
        waitFor(() -> !results.isEmpty());
        assertEquals("13800000003", AccountManager.getInstance().getAccountInfo().phoneNumber);
    }

    @Test
    public void loginLimitVerifiesTheBoundNumber() throws Exception {
        // The login-limit origin shows the 验证手机号 title and finishes after verifying the number
        // already bound.
        show("game-plain", "13800000004", false, "login_limit_verify", true);
        assertEquals("验证手机号", text("tv_title"));
        submit(requestCode("13800000004"));
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of(true), results);
        assertFalse(fragment.isAdded());
    }

    @Test
    public void emptyPhoneOrCodeIsRefusedBeforeAnyRequest() throws Exception {
        show("game-plain", null, false, "game_entry", true);
        // With both fields empty the phone is checked first, and with a phone typed the code is
        // checked next.
        submit("");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phoneField().setText("13800000005");
        submit("");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // No progress dialog appears, because neither check sent a request.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        phoneField().setText("");
        later();
        // Requesting a code with an empty phone is refused with the same toast.
        codeRow().getChildAt(1).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeReportsFalseAndSwitchAccountOpensTheHostPage() throws Exception {
        show("game-plain", null, false, "game_entry", true);
        // Closing reports false once and removes the dialog.
        view("iv_close").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), results);
        assertFalse(fragment.isAdded());

        // A second dialog on the same activity checks that switching account starts the host
        // intent with page 3.
        show("game-plain", null, false, "game_entry", true);
        view("tvSwitchAccount").performClick();
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(HostAppChecker.HOST_PACKAGE, page.getPackage());
        assertEquals(3, page.getIntExtra("page", 0));
    }

    @Test
    public void forcedBindingOffersQuitGameOutsideTheUserCenter() throws Exception {
        // With the force-bind key and no close allowed, both switch account and close are hidden,
        // and quit game kills the process, which ShadowProcess records.
        show("game-force-bind", null, false, "game_entry", false);
        assertEquals(View.GONE, view("tvSwitchAccount").getVisibility());
        assertEquals(View.GONE, view("iv_close").getVisibility());
        view("tv_quit_game").performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // From the user center the quit-game button is hidden even for forced binding.
        show("game-force-bind", null, false, "user_center", true);
        assertEquals(View.GONE, view("tv_quit_game").getVisibility());

        // From the after-login real-name origin, quit game shows again, with a description asking
        // to bind before real-name verification.
        show("game-force-bind", null, false, "after_login_real_name", true);
        assertEquals(View.VISIBLE, view("tv_quit_game").getVisibility());
        assertEquals("实名认证前，请先绑定手机号", text("tv_desc"));
    }
}
