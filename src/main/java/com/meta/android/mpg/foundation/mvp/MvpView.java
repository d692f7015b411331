/*
 * Feedback calls that every MVP page provides: a loading indicator, errors and toasts.
 */
package com.meta.android.mpg.foundation.mvp;

public interface MvpView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showToast(String msg);
}
