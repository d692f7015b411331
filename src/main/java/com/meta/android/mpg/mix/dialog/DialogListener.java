/*
 * Base listener with empty hooks; subclasses override only the clicks they care about.
 */
package com.meta.android.mpg.mix.dialog;

/**
 * CommonDialog's buttons: right confirms, left cancels. Both do nothing unless overridden.
 */
public class DialogListener {

    public void onConfirm() {
    }

    public void onCancel() {
    }
}
