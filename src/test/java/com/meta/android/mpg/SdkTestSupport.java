/*
 * Shared helpers for the SDK tests. start runs InitManager.init against the local server with the
 * agreement already accepted. waitFor polls while pumping the main looper. open and closeAll own
 * the activities a test creates. Results come back through the main looper, so tests call waitFor,
 * not plain asserts, after anything that reaches the server.
 */
package com.meta.android.mpg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meta.android.mpg.initialize.InitManager;
import com.meta.android.mpg.mix.storage.AgreementStore;
import com.meta.android.mpg.shared.data.model.DataCallback;
import com.meta.android.mpg.shared.data.model.InitConfig;
import com.meta.android.mpg.stub.PlatformServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server and the SDK as a game does, and runs the main looper while the
 * SDK's worker threads answer.
 */
public final class SdkTestSupport {
    /**
     * The list is static, so closeAll must run after every test, or that test's activities stay
     * alive into the next one.
     */
    private static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();

    public static PlatformServer server() throws Exception {
        // PlatformServer.start only creates a server on the first call and returns the same
        // instance afterwards, so calling this repeatedly is harmless.
        return PlatformServer.start();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 5 ms of real time and advances the paused main looper by 100 ms each round,
        // so posted callbacks run. It gives up after 10 s of wall-clock time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Lets the click guard of SafeClickListener pass a second click. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.add(controller);
        return controller.get();
    }

    public static void closeAll() {
        for (ActivityController<?> controller : CONTROLLERS) {
            controller.destroy();
        }
        CONTROLLERS.clear();
    }

    /** Starts the SDK with the agreement accepted before, and waits for its answer or the update dialog. */
    public static Recorder start(Activity game, String appKey) throws Exception {
        server();
        // Saving the agreement first keeps UserAgreementActivity from opening.
        AgreementStore.save(game, true);
        Recorder recorder = new Recorder();
        InitManager.getInstance().init(game, appKey, recorder);
        // When the config has an update, the callback is held back until the update dialog is
        // answered, so a started activity also ends the wait.
        waitFor(() -> recorder.done() || shadowOf(game).peekNextStartedActivity() != null);
        return recorder;
    }

    public static class Recorder implements DataCallback<InitConfig> {
        public InitConfig config;
        public int code;
        public String msg;

        boolean done() {
            return config != null || code != 0;
        }

        @Override
        public void onSuccess(InitConfig data) {
            config = data;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
