/*
 * Exercises UpdateDialogActivity and DownloadManager end to end. Each test starts the SDK with an
 * app key whose config carries an update, opens the dialog from the intent the game started, and
 * clicks its views. The test class is itself the DownloadManager listener and records each
 * callback as a string in events, so work on worker threads is checked through waitFor. It covers
 * the shown texts, downloading, pausing and retrying, and the network and permission checks before
 * a download. It also covers the host links, how a finished APK is recognised, and which targets
 * Downloader refuses.
 */
package com.meta.android.mpg.initialize.internal.feature.update;

import static com.meta.android.mpg.SdkTestSupport.later;
import static com.meta.android.mpg.SdkTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meta.android.mpg.SdkTestSupport;
import com.meta.android.mpg.foundation.internal.ResourceHelper;
import com.meta.android.mpg.mix.config.ConfigManager;
import com.meta.android.mpg.mix.host.HostAppChecker;
import com.meta.android.mpg.shared.data.model.UpdateInfo;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InvalidException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NullException;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.Downloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest implements DownloadManager.DownloadListener {
    /**
     * Both storage permissions are granted together, so a download click skips the explanation
     * dialog.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final List<String> events = new ArrayList<>();
    private Application app;
    private Activity game;
    private UpdateDialogActivity dialog;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.setupActivity(Activity.class);
        // DownloadManager is a singleton, so the listener must be removed in tearDown. Otherwise
        // later tests' events would also land in earlier test instances.
        DownloadManager.getInstance().addListener(this);
    }

    @After
    public void tearDown() {
        DownloadManager.getInstance().removeListener(this);
        SdkTestSupport.closeAll();
    }

    private void openDialog(String appKey) throws Exception {
        SdkTestSupport.start(game, appKey);
        dialog = SdkTestSupport.open(UpdateDialogActivity.class, shadowOf(game).getNextStartedActivity());
    }

    private String text(String id) {
        return ((TextView) dialog.findViewById(ResourceHelper.getId(id))).getText().toString();
    }

    private void clickDownload() {
        // SafeClickListener drops a click that follows another too soon, so the clock moves on
        // before every click. The same view starts a download or pauses a running one.
        later();
        dialog.findViewById(ResourceHelper.getId("rl_download_btns")).performClick();
    }

    private UpdateInfo updateInfo() {
        return ConfigManager.getInstance().getGameConfig().updateInfo;
    }

    @Test
    public void showsVersionSizeAndButtonsForNormalAndForcedUpdate() throws Exception {
        openDialog("game-update");
        // A normal update shows the version with a v prefix, the size in MB, and 进入游戏 beside 立即更新.
        assertEquals("v1.2.0", text("tv_version"));
        assertEquals("12.5MB", text("tv_file_size"));
        assertEquals("进入游戏", text("btn_action"));
        assertEquals("立即更新", text("btn_update"));
        assertTrue(text("tv_update_content").startsWith("新版本已发布"));

        // Calling openDialog again re-runs init with the forced-update key. btn_action then reads
        // 去玩其他游戏 instead of letting the player in, and the notice text changes.
        openDialog("game-force-update");
        assertEquals("v2.0.0", text("tv_version"));
        assertEquals("2KB", text("tv_file_size"));
        assertEquals("去玩其他游戏", text("btn_action"));
        assertTrue(text("tv_update_content").startsWith("为确保您能获得最新版本内容"));
    }

    @Test
    public void downloadLandsTheApkAndStartsTheInstaller() throws Exception {
        openDialog("game-update");
        shadowOf(app).grantPermissions(STORAGE);
        clickDownload();
        waitFor(() -> events.contains("success"));
        // start is the first event, progress reaches 100, and the button switches to 立即安装 once
        // success arrives.
        assertEquals("start", events.get(0));
        assertTrue(events.contains("progress 100"));
        assertEquals("立即安装", text("btn_update"));
        assertEquals(100, ((ProgressBar) dialog.findViewById(ResourceHelper.getId("pb_download_progress"))).getProgress());

        // The file lands in filesDir/Download, named packageName_versionName_versionCode.apk
        // (1.2.0 and 120 here), and must match the served bytes exactly.
        File apk = new File(app.getFilesDir(), "Download/" + app.getPackageName() + "_1.2.0_120.apk");
        byte[] served = Files.readAllBytes(Paths.get("target/resources.ap_"));
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        assertTrue(DownloadManager.getInstance().isDownloaded(updateInfo()));

        // After success the installer is started from the application. The intent is ACTION_VIEW
        // with the APK MIME type and a read grant. Its content URI sits under the authority
        // packageName + ".mpg_download", and the content resolver opens it to the same bytes.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = install.getData();
        assertEquals("content://" + app.getPackageName() + ".mpg_download/" + apk.getName(), uri.toString());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(served, in.readAllBytes());
        }
    }

    @Test
    public void pauseShowsContinue() throws Exception {
        openDialog("game-update");
        shadowOf(app).grantPermissions(STORAGE);
        clickDownload();
        waitFor(() -> events.contains("start"));
        // A second click while the download runs pauses it: the button offers 继续下载, btn_action is
        // visible again, and no success follows.
        clickDownload();
        waitFor(() -> events.contains("paused"));
        assertEquals("继续下载", text("btn_update"));
        assertEquals(View.VISIBLE, dialog.findViewById(ResourceHelper.getId("btn_action")).getVisibility());
        assertFalse(events.contains("success"));
    }

    @Test
    public void failedDownloadOffersRetryWhoseConfirmDownloadsAgain() throws Exception {
        openDialog("game-update");
        shadowOf(app).grantPermissions(STORAGE);
        String url = updateInfo().downloadUrl;
        // Pointing the URL at missing.apk makes the server answer 404. The download fails with
        // 重新下载 on the button and a 下载失败 toast.
        updateInfo().downloadUrl = url.replace("update.apk", "missing.apk");
        clickDownload();
        waitFor(() -> events.contains("failed"));
        assertEquals("重新下载", text("btn_update"));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        // The URL is restored before confirming, and the looper runs so the retry dialog shows.
        // Its positive button downloads again and succeeds.
        updateInfo().downloadUrl = url;
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("由于网络异常下载失败，请检查网络正常后重试", shadowOf(retry).getMessage().toString());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> events.contains("success"));
    }

    @Test
    public void noNetworkStopsAndMissingPermissionAsksFirst() throws Exception {
        openDialog("game-update");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the click stops at a toast and DownloadManager reports nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        clickDownload();
        assertEquals("网络连接异常，请先检查网络", ShadowToast.getTextOfLatestToast());

        assertTrue(events.isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With a network but no storage permission, an explanation dialog comes first. Its
        // positive button requests the permissions with request code 10002, still without starting
        // a download.
        clickDownload();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限使用说明", shadowOf(explain).getTitle().toString());
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(10002, shadowOf(dialog).getLastRequestedPermission().requestCode);
        assertTrue(events.isEmpty());

        shadowOf(app).grantPermissions(STORAGE);
        // A granted result for request 10002 then starts the download.
        dialog.onRequestPermissionsResult(10002, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> events.contains("success"));
    }

    @Test
    public void hostLinksOpenTheGameDetailAndTheForcedUpdateLeavesTheGame() throws Exception {
        openDialog("game-force-update");
        // tv_go_233 opens the host app's game detail, passing gameId (10087 for this key), the
        // game's package name and source 90022.
        dialog.findViewById(ResourceHelper.getId("tv_go_233")).performClick();
        Intent detail = shadowOf(dialog).getNextStartedActivity();
        assertEquals(HostAppChecker.HOST_PACKAGE, detail.getPackage());
        assertEquals(10087L, detail.getLongExtra("gameId", 0));
        assertEquals(app.getPackageName(), detail.getStringExtra("packageName"));
        assertEquals(90022, detail.getIntExtra("source", 0));

        // In a forced update, btn_action sends the player to the host app and kills the game's
        // process instead of entering.
        dialog.findViewById(ResourceHelper.getId("btn_action")).performClick();
        assertEquals(HostAppChecker.HOST_PACKAGE, shadowOf(app).getNextStartedActivity().getPackage());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void onlyAWholeApkCountsAsDownloaded() throws Exception {
        openDialog("game-update");
        // A half-written file and non-APK bytes must both read as not downloaded, so isDownloaded
        // checks more than whether the file exists.
        File apk = DownloadManager.getInstance().getApkFile(updateInfo());
        apk.getParentFile().mkdirs();
        byte[] whole = Files.readAllBytes(Paths.get("target/resources.ap_"));
        Files.write(apk.toPath(), java.util.Arrays.copyOf(whole, whole.length / 2));
        assertFalse(DownloadManager.getInstance().isDownloaded(updateInfo()));
        Files.write(apk.toPath(), "not an apk".getBytes());
        assertFalse(DownloadManager.getInstance().isDownloaded(updateInfo()));
        Files.write(apk.toPath(), whole);
        assertTrue(DownloadManager.getInstance().isDownloaded(updateInfo()));
    }

    @Test
    public void downloaderRefusesMissingInvalidAndUnwritableTargets() {
        File dir = app.getFilesDir();
        // Downloader.build refuses a null URL, an ftp URL, and a file whose parent directory does
        // not exist, each with its own exception type.
        expect(NullException.class, null, new File(dir, "a.apk"));
        expect(InvalidException.class, "ftp://127.0.0.1/a.apk", new File(dir, "a.apk"));
        expect(FileException.class, "http://127.0.0.1/a.apk", new File(dir, "no/such/dir/a.apk"));
    }

    private void expect(Class<? extends Exception> type, String url, File file) {
        // fail throws an AssertionError, which is an Error and so escapes the catch below. A build
        // that returns instead of throwing therefore fails the test.
        try {
            Downloader.newTask().url(url).file(file).build();
            fail("built " + url);
        } catch (Exception e) {
            // The exact class is compared, so a subclass of the expected exception would also
            // fail.
            assertEquals(type, e.getClass());
        }
    }

    @Override
    public void onDownloadStart() {
        events.add("start");
    }

    @Override
    public void onProgress(int progress) {
        events.add("progress " + progress);
    }

    @Override
    public void onFailed(long code, String msg) {
        events.add("failed");
    }

    @Override
    public void onSuccess(File file) {
        events.add("success");
    }

    @Override
    public void onPaused() {
        events.add("paused");
    }
}
