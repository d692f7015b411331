/*
 * Drives OpenSdkManager's authorization flow under Robolectric. init validates the config.
 * authorize then either fails at once through the callback with a negative code, or starts the
 * host app's authorization page. AuthResultActivity later carries the host's answer back to that
 * same callback. Each test first resets the singleton so it starts uninitialised.
 */
package com.meta.android.mpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.meta.android.mpg.mix.auth.AuthResultActivity;
import com.meta.android.mpg.mix.host.HostAppChecker;
import com.meta.android.mpg.mix.opensdk.OpenSdkManager;
import com.meta.sdk.open.model.AuthReq;
import com.meta.sdk.open.model.AuthResp;
import com.meta.sdk.open.model.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenSdkTest {
    /**
     * Holds every AuthResp the callback receives, in order. authorize clears it, so index 0 is
     * always the answer to the latest request.
     */
    private final List<AuthResp> answers = new ArrayList<>();
    private Activity activity;
    private OpenSdkManager sdk;

    @Before
    public void setUp() throws Exception {
        // The singleton keeps its init state between tests, so it is cleared through reflection.
        // Without this, an init in one test would let a later test's before-init check pass.
        Field instance = OpenSdkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        sdk = OpenSdkManager.getInstance();
        activity = Robolectric.setupActivity(Activity.class);
    }

    private AuthReq request(boolean forceAppAuth) {
        AuthReq req = new AuthReq();
        req.forceAppAuth = forceAppAuth;
        return req;
    }

    private int authorize(Activity from, AuthReq req) {
        answers.clear();
        sdk.authorize(from, req, answers::add);
        // Returns 0 when no answer arrived during the call, which means the request was handed to
        // the host.
        return answers.isEmpty() ? 0 : answers.get(0).code;
    }

    @Test
    public void initRefusesIncompleteConfigsAndAcceptsAGoodOne() {
        // A null activity, a null config, a null appKey or an unknown app type (99 here) is
        // refused. APP_TYPE_APP with a key passes.
        assertFalse(sdk.init(null, new SdkConfig("key", SdkConfig.APP_TYPE_GAME)));
        assertFalse(sdk.init(activity, null));
        assertFalse(sdk.init(activity, new SdkConfig(null, SdkConfig.APP_TYPE_GAME)));
        assertFalse(sdk.init(activity, new SdkConfig("key", 99)));
        assertTrue(sdk.init(activity, new SdkConfig("key", SdkConfig.APP_TYPE_APP)));
    }

    @Test
    public void authorizeFailsBeforeInitWithoutArgumentsAndWithoutTheForcedHost() {
        // The codes are -100 before init, -1 for a null activity or request, and -200 when
        // forceAppAuth is set but the host package is not installed on the test device.
        assertEquals(-100, authorize(activity, request(false)));
        sdk.init(activity, new SdkConfig("key", SdkConfig.APP_TYPE_GAME));
        assertEquals(-1, authorize(null, request(false)));
        assertEquals(-1, authorize(activity, null));
        assertEquals(-200, authorize(activity, request(true)));
    }

    @Test
    public void aHostThatIsNotGenuineIsRefusedWithAWarning() {
        // Installs a package under HOST_PACKAGE whose signature HostAppChecker does not accept. A
        // forced request then ends with -300, and a dialog titled 警告 is shown.
        PackageInfo host = new PackageInfo();
        host.packageName = HostAppChecker.HOST_PACKAGE;
        host.versionCode = 500;
        host.signatures = new Signature[]{new Signature("3082")};
        shadowOf(activity.getPackageManager()).installPackage(host);
        sdk.init(activity, new SdkConfig("key", SdkConfig.APP_TYPE_GAME));
        assertEquals(-300, authorize(activity, request(true)));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals("警告", shadowOf(warning).getTitle().toString());
    }

    @Test
    public void theHostsAnswerReachesTheCallbackOnce() {
        sdk.init(activity, new SdkConfig("key", SdkConfig.APP_TYPE_GAME));
        // Without forceAppAuth the request still goes to the host. The started intent targets
        // HOST_PACKAGE and carries appKey, callerPackage and the request serialised as JSON.
        assertEquals(0, authorize(activity, request(false)));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HostAppChecker.HOST_PACKAGE, page.getPackage());
        assertEquals("key", page.getStringExtra("appKey"));
        assertEquals(activity.getPackageName(), page.getStringExtra("callerPackage"));
        assertEquals("{\"forceAppAuth\":false}", page.getStringExtra("request"));

        // Only the first answer reaches the callback. A second answer is dropped until a new
        // authorize call arms the callback again.
        answer(new Intent().putExtra("code", 0).putExtra("authCode", "c0de"));
        assertEquals("c0de", answers.get(0).authCode);
        answer(new Intent().putExtra("code", 0).putExtra("authCode", "again"));
        assertEquals(1, answers.size());

        authorize(activity, request(false));
        // A refusal keeps the host's code and message and leaves authCode null.
        answer(new Intent().putExtra("code", -2).putExtra("message", "用户拒绝授权"));
        assertEquals(-2, answers.get(0).code);
        assertEquals("用户拒绝授权", answers.get(0).message);
        assertNull(answers.get(0).authCode);
    }

    private void answer(Intent intent) {
        // AuthResultActivity must pass the intent's extras on and finish itself during setup.
        assertTrue(Robolectric.buildActivity(AuthResultActivity.class, intent).setup().get().isFinishing());
    }
}
