/*
 * Walks through the SDK start as a game sees it. On first start, InitManager.init opens the user
 * agreement, then loads the game config from the local server. When the config has an update, it
 * holds the callback until the update dialog lets the player in. Later starts skip the agreement,
 * a server error goes to onFailure, and refusing the agreement ends the process.
 */
package com.meta.android.mpg;

import static com.meta.android.mpg.SdkTestSupport.open;
import static com.meta.android.mpg.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.meta.android.mpg.foundation.internal.ResourceHelper;
import com.meta.android.mpg.initialize.InitManager;
import com.meta.android.mpg.initialize.internal.feature.agreement.UserAgreementActivity;
import com.meta.android.mpg.initialize.internal.feature.update.UpdateDialogActivity;
import com.meta.android.mpg.mix.config.ConfigManager;
import com.meta.android.mpg.mix.storage.AgreementStore;
import com.meta.android.mpg.shared.data.model.InitConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.server();
        game = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        SdkTestSupport.closeAll();
    }

    /**
     * Checks that the launched intent targets the agreement screen, opens it and presses the given
     * dialog button. It then runs the main looper so the button's posted work finishes before the
     * caller asserts.
     */
    private void answerAgreement(Intent launch, int button) {
        assertEquals(UserAgreementActivity.class.getName(), launch.getComponent().getClassName());
        open(UserAgreementActivity.class, launch);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAgreesLoadsConfigAndEntersAfterUpdateDialog() throws Exception {
        SdkTestSupport.Recorder recorder = new SdkTestSupport.Recorder();
        // Robolectric gives each test fresh storage, so no agreement is saved and init first
        // launches the agreement screen.
        InitManager.getInstance().init(game, "game-update", recorder);
        answerAgreement(shadowOf(game).getNextStartedActivity(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(AgreementStore.isAgreed(game));

        // The config arrives from a worker thread after agreeing. game-update carries an update,
        // so the next started activity is UpdateDialogActivity and the callback still has nothing.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent update = shadowOf(game).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), update.getComponent().getClassName());
        InitConfig config = ConfigManager.getInstance().getGameConfig();
        assertEquals("10086", config.gameId);
        assertEquals("1.2.0", config.updateInfo.versionName);
        assertNull(recorder.config);

        UpdateDialogActivity dialog = open(UpdateDialogActivity.class, update);
        // btn_action enters the game: the dialog finishes, and the callback receives the very
        // config object ConfigManager holds.
        dialog.findViewById(ResourceHelper.getId("btn_action")).performClick();
        assertTrue(dialog.isFinishing());
        assertSame(config, recorder.config);
    }

    @Test
    public void disagreeSavesFalseTellsTheCallbackAndEndsTheProcess() {
        // Starts as true, so the assertion below proves the callback was called with false.
        boolean[] heard = {true};
        UserAgreementActivity.launch(game, agreed -> heard[0] = agreed);
        answerAgreement(shadowOf(game).getNextStartedActivity(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(AgreementStore.isAgreed(game));
        assertFalse(heard[0]);
        // Disagreeing saves false, reports false to the callback, then kills the app's own
        // process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void laterStartSkipsAgreementAndReportsAConfigWithoutUpdateAtOnce() throws Exception {
        // game-plain has no updateInfo, so the callback gets the config at once and no activity is
        // started.
        SdkTestSupport.Recorder recorder = SdkTestSupport.start(game, "game-plain");
        assertEquals("10088", recorder.config.gameId);
        assertNull(recorder.config.updateInfo);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        // The server answers an unknown appKey with code 404, which reaches onFailure with the
        // server's message unchanged.
        SdkTestSupport.Recorder recorder = SdkTestSupport.start(game, "no-such-game");
        assertEquals(404, recorder.code);
        assertEquals("游戏不存在", recorder.msg);
    }
}
