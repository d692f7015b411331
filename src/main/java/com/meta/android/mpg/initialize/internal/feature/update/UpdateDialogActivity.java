/*
 * Shows the game update dialog and drives the APK download from it. onCreate reads UpdateInfo from
 * the game config, sizes the window, wires up the views and registers the activity as a
 * DownloadManager listener; onDestroy removes it again. The button text held in actionText serves
 * as the state. Each listener callback sets it, and a click passes a network check and a storage
 * permission check before startUpdate uses that text to decide whether to install, pause or start
 * a download. A forced update only offers leaving for another game, while an optional one lets the
 * player enter the game through the static EnterGameListener.
 */
package com.meta.android.mpg.initialize.internal.feature.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.android.mpg.foundation.internal.ResourceHelper;
import com.meta.android.mpg.foundation.view.MgsScrollView;
import com.meta.android.mpg.mix.config.ConfigManager;
import com.meta.android.mpg.mix.dialog.CommonDialog;
import com.meta.android.mpg.mix.dialog.DialogListener;
import com.meta.android.mpg.mix.event.UpdateTracker;
import com.meta.android.mpg.mix.util.AppExitHelper;
import com.meta.android.mpg.mix.util.FormatUtil;
import com.meta.android.mpg.mix.util.LogUtil;
import com.meta.android.mpg.mix.util.MarketUtil;
import com.meta.android.mpg.mix.util.NetworkUtil;
import com.meta.android.mpg.mix.util.ScreenUtil;
import com.meta.android.mpg.mix.util.StringUtil;
import com.meta.android.mpg.mix.util.ToastUtil;
import com.meta.android.mpg.mix.view.SafeClickListener;
import com.meta.android.mpg.shared.data.model.UpdateInfo;

import java.io.File;

public class UpdateDialogActivity extends Activity implements DownloadManager.DownloadListener {

    /**
     * Also serves as the download state: "立即更新" before any download, "下载中" while one runs, "继续下载"
     * after a pause, "重新下载" after a failure, and "立即安装" once the APK is ready.
     */
    private String actionText = "立即更新";
    /**
     * Used for the percentage text while the progress bar is showing; resetButtonState switches
     * the text back to white.
     */
    private int highlightColor = Color.parseColor("#FF7210");
    private RelativeLayout buttonLayout;
    private ProgressBar progressBar;
    private TextView actionButton;
    private UpdateInfo updateInfo;
    private TextView updateButton;
    /**
     * Static because launch sets it before the activity exists; onDestroy clears it.
     */
    private static EnterGameListener enterGameListener;

    private void applyUpdateText() {
        updateButton.setText(actionText);
    }

    /**
     * A null context starts nothing. NEW_TASK is added when the context is not an Activity, as
     * Android requires.
     */
    public static void launch(Context context, EnterGameListener listener) {
        enterGameListener = listener;
        if (context != null) {
            Intent intent = new Intent(context, UpdateDialogActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Shows whatever actionText holds, so callers set actionText first, as onFailed, onSuccess and
     * onPaused do, and shows again the button that showProgressState hid.
     */
    private void resetButtonState() {
        updateButton.setTextColor(Color.WHITE);
        applyUpdateText();
        progressBar.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
    }

    private void requestStoragePermission() {
        CommonDialog.newInstance()
                .setTitle("权限使用说明")
                .setMessage("游戏更新需要申请获取存储权限，用于帮助您进行内容缓存、游戏下载、安装、更新，是否前往开启权限？")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowClose(false)
                .setLeftButton("取消", true)
                .setRightButton("开启权限", true)
                .setListener(new DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Request code 10002 must match the case handled in
                        // onRequestPermissionsResult, which resumes the update once both
                        // permissions are granted.
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 10002);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only closes the dialog; the button keeps its state and can be
                        // clicked again.
                        super.onCancel();
                    }
                })
                .show(getFragmentManager());
    }

    private boolean hasStoragePermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
        // permissions are granted; one denial gives -1.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
            return true;
        }
        return false;
    }

    /**
     * 按当前按钮状态安装、暂停或开始下载
     */
    private void startUpdate() {
        // Example: after onSuccess the text reads "立即安装" and a click installs; while it reads
        // "下载中" a click pauses; "立即更新", "继续下载" and "重新下载" all fall through to the last branch and
        // start a download.
        if (actionText.equals("立即安装")) {
            File apkFile = DownloadManager.getInstance().getApkFile(updateInfo);
            DownloadManager.getInstance().installApk(apkFile);
        } else if (actionText.equals("下载中")) {
            DownloadManager.getInstance().pauseDownload();
        } else {
            try {
                // Progress is shown before startDownload, so if it throws, resetButtonState
                // restores the button with the unchanged actionText.
                showProgressState();
                UpdateTracker.trackDownloadStart();
                DownloadManager.getInstance().startDownload(updateInfo);
            } catch (Exception e) {
                e.printStackTrace();
                resetButtonState();
            }
        }
    }

    /**
     * 展示下载进度
     */
    private void showProgressState() {
        updateButton.setText("0%");
        updateButton.setTextColor(highlightColor);
        actionButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    /**
     * 初始化升级弹窗
     */
    private void initViews() {
        buttonLayout = findViewById(
                ResourceHelper.getId("rl_download_btns"));
        progressBar = findViewById(
                ResourceHelper.getId("pb_download_progress"));
        actionButton = findViewById(
                ResourceHelper.getId("btn_action"));
        MgsScrollView contentScroll = findViewById(
                ResourceHelper.getId("scroll_content"));
        TextView versionTextView = findViewById(
                ResourceHelper.getId("tv_version"));
        TextView updateContentTextView = findViewById(
                ResourceHelper.getId("tv_update_content"));
        TextView fileSizeTextView = findViewById(ResourceHelper.getId(
                "tv_file_size"));
        TextView go233TextView = findViewById(
                ResourceHelper.getId("tv_go_233"));
        updateButton = findViewById(
                ResourceHelper.getId("btn_update"));
        // For a forced update this button leads to another game instead of into this one, matching
        // its click handler below.
        actionButton.setText(ResourceHelper.getString(
                updateInfo.isForceUpdate()
                        ? "mpg_btn_other_game" : "mpg_enter_game"));
        if (!StringUtil.isEmpty(updateInfo.versionName)) {
            versionTextView.setText("v" + updateInfo.versionName);
        }
        fileSizeTextView.setText(FormatUtil.formatFileSize(updateInfo.fileSize));
        updateContentTextView.setText(updateInfo.isForceUpdate()
                ? "为确保您能获得最新版本内容，需完成版本更新后再进入游戏。"
                : "新版本已发布，包含优化、修复与新内容。建议立即更新以获得更好的体验。");
        // Caps the notes area at 103dp in landscape and 158dp in portrait, so long update notes
        // scroll instead of stretching the dialog.
        contentScroll.setMaxHeight(
                ScreenUtil.dp2px(this, ScreenUtil.isLandscape(this) ? 103.0F : 158.0F));
        updateContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        /** 点击进入游戏**/
        actionButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A forced update never reaches onEnterGame. The optional path finishes the dialog
                // before it notifies the listener.
                if (updateInfo.isForceUpdate()) {
                    AppExitHelper.exitToOtherGame();
                } else {
                    finish();
                    if (enterGameListener != null) {
                        enterGameListener.onEnterGame();
                    }
                    UpdateTracker.trackClick("进入游戏");
                }
            }
        });
        go233TextView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The game id from the config is converted with FormatUtil.toLong and passed to
                // MarketUtil along with the package name and the fixed value 90022.
                long appId = FormatUtil.toLong(ConfigManager.getInstance().getGameConfig().gameId);
                String pkg = ConfigManager.getInstance().getGamePackage();
                MarketUtil.openGameDetail(UpdateDialogActivity.this, appId, pkg, 90022);
            }
        });
        // Checked once, when the views are built, so an APK downloaded earlier goes straight to
        // install without being downloaded again.
        actionText = DownloadManager.getInstance().isDownloaded(updateInfo) ? "立即安装" : "立即更新";
        applyUpdateText();
        buttonLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Tracks the text shown at the moment of the click, which separates update,
                // install, pause, resume and retry clicks.
                UpdateTracker.trackClick(actionText);
                // The network check comes first and blocks every action, including install and
                // pause.
                if (!NetworkUtil.get(UpdateDialogActivity.this).isConnected()) {
                    ToastUtil.show("网络连接异常，请先检查网络");
                    return;
                }
                // Without the permission, the update continues from onRequestPermissionsResult
                // once the user grants it.
                if (hasStoragePermission()) {
                    startUpdate();
                } else {
                    requestStoragePermission();
                }
            }
        });
    }


    /**
     * 升级弹窗的宽高设置
     */
    private void adjustDialogWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int widthPixels = ScreenUtil.getScreenWidth(this);
        int heightPixels = ScreenUtil.getScreenHeight(this);
        // Example: a 1080×2340 screen gives min 1080 × 0.9 = 972 pixels of width in either
        // orientation; the height follows the content.
        params.width = (int) (Math.min(widthPixels, heightPixels) * 0.9f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onDownloadStart() {
        // From here on, a click on the update area pauses the download instead of starting another
        // one.
        actionText = "下载中";
        updateButton.setTextColor(highlightColor);
        updateButton.setText("0%");
        progressBar.setProgress(0);
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        updateButton.setText(progress + "%");
    }

    @Override
    public void onFailed(long code, String msg) {
        // Set before resetButtonState so the button shows the retry text. Choosing retry in the
        // dialog calls startUpdate, which takes the download branch for this text.
        actionText = "重新下载";
        UpdateTracker.trackDownloadResult("failed", String.format("code:%s,msg:%s", code, msg));
        resetButtonState();
        ToastUtil.show("下载失败");
        CommonDialog.newInstance().setTitle("提示")
                .setMessage("由于网络异常下载失败，请检查网络正常后重试")
                .setLeftButton("取消", true)
                .setRightButton("重新下载", true)
                .setListener(new DialogListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        UpdateTracker.trackClick("重新下载-确定");
                        //确定
                        startUpdate();
                    }

                    @Override
                    public void onCancel() {
                        UpdateTracker.trackClick("重新下载-取消");
                        super.onCancel();
                    }
                })
                .show(getFragmentManager());
    }


    @Override
    public void onSuccess(File file) {
        // The button now offers install; DownloadManager has already passed the file to the
        // installer, so a click opens it again.
        actionText = "立即安装";
        UpdateTracker.trackDownloadResult("success", "下载成功");
        resetButtonState();
    }

    @Override
    public void onPaused() {
        // startUpdate treats "继续下载" like a fresh start and calls startDownload again with the same
        // target file.
        actionText = "继续下载";
        resetButtonState();
    }


    /**
     * Empty so back cannot close the dialog; leaving goes through the action button instead.
     */
    @Override
    public void onBackPressed() {
        //返回键点击时不处理
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(new Object[]{"onConfigurationChanged", "config=" + newConfig.orientation});
        // Recomputes the window size after a configuration change such as a rotation.
        adjustDialogWidth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                ResourceHelper.getLayout(this, "mpg_account_view_upgrade_game"));
        updateInfo = ConfigManager.getInstance().getGameConfig().updateInfo;
        // A missing UpdateInfo closes the screen at once, before tracking, sizing or listener
        // registration.
        if (updateInfo == null) {
            finish();
            return;
        }
        UpdateTracker.trackShow(updateInfo.isForceUpdate());
        adjustDialogWidth();
        initViews();
        // Registered last, after the views exist, because every callback writes to updateButton
        // and progressBar.
        DownloadManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared so a later launch starts without the old listener. Removing this activity from
        // DownloadManager stops callbacks to a destroyed screen, and does nothing when onCreate
        // returned early.
        enterGameListener = null;
        DownloadManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * 返回申请权限结果
     *
     * @param requestCode  请求码
     * @param permissions  权限组
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Checks the permissions again instead of reading grantResults, so the update starts
            // only when both permissions are held.
            case 10002: {
                if (hasStoragePermission()) {
                    LogUtil.d("有存储权限操作");
                    startUpdate();
                } else {
                    ToastUtil.show("未开存储权限，无法进行游戏下载更新");
                }
                break;
            }
        }
    }
}
