/*
 * Base presenter that holds its view from construction; each helper forwards to the view and does
 * nothing when the view is null.
 */
package com.meta.android.mpg.foundation.mvp;

public abstract class MvpPresenter<V extends MvpView> {
    protected V view;

    public MvpPresenter(V view) {
        this.view = view;
    }

    protected void showError(String msg) {
        if (view != null) {
            view.showError(msg);
        }
    }

    protected void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    protected void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
