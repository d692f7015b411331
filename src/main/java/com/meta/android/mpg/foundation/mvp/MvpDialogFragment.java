/*
 * Base dialog fragment for MVP pages. onCreate builds the presenter and picks the theme, and
 * onCreateView inflates the subclass layout. onViewCreated then runs initView before initData, so
 * data loading can rely on views that are already found. onStart applies the outside-touch setting
 * and logs a page_show entry each time the dialog becomes visible. The loading, error and toast
 * calls from MvpView are answered here with one lazily built progress dialog and toasts.
 */
package com.meta.android.mpg.foundation.mvp;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meta.android.mpg.mix.util.LogUtil;
import com.meta.android.mpg.mix.util.ToastUtil;

/**
 * Inflates getLayoutId(), then runs initView() and initData(); the presenter comes from
 * createPresenter().
 */
public abstract class MvpDialogFragment<P extends MvpPresenter> extends DialogFragment implements MvpView {
    /**
     * Created in onCreate, so it is null before that point and available to initView and initData.
     */
    protected P presenter;
    private ProgressDialog loadingDialog;

    protected abstract P createPresenter();

    public abstract int getLayoutId();

    protected abstract String getPageName();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract boolean isFullscreen();

    protected abstract boolean isCancelOnTouchOutside();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Theme 0 keeps DialogFragment's default theme for pages that are not fullscreen;
        // STYLE_NO_TITLE drops the title bar either way.
        setStyle(STYLE_NO_TITLE, isFullscreen() ? android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(isCancelOnTouchOutside());
        LogUtil.d("page_show", getPageName());
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }
}
