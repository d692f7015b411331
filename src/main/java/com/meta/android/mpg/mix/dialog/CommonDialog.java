/*
 * Fluent builder whose settings are read by the Holder fragment when show adds it; each setter
 * returns the builder for chaining. Holder builds an AlertDialog with the right text as the
 * positive button, the left text as the negative button and an optional close button as the
 * neutral one. Once the dialog is shown, its buttons get custom click handlers. A button then
 * dismisses only if its flag says so; right clicks call onConfirm, while left and close clicks
 * call onCancel.
 */
package com.meta.android.mpg.mix.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * 通用弹窗的构建器；show 时添加一个 DialogFragment。按钮的布尔值表示点击后是否关闭弹窗。
 */
public class CommonDialog {
    private String title;
    private CharSequence message;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean showClose = true;
    private String leftText;
    private boolean leftDismiss;
    private String rightText;
    private boolean rightDismiss;
    /**
     * A no-op listener by default, so the buttons work even if setListener is never called.
     */
    private DialogListener listener = new DialogListener();

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public CommonDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CommonDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public CommonDialog setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public CommonDialog setLeftButton(String text, boolean dismiss) {
        this.leftText = text;
        this.leftDismiss = dismiss;
        return this;
    }

    public CommonDialog setRightButton(String text, boolean dismiss) {
        this.rightText = text;
        this.rightDismiss = dismiss;
        return this;
    }

    public CommonDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentManager fragmentManager) {
        Holder fragment = new Holder();
        fragment.spec = this;
        // Cancelable is set on the fragment and governs back presses, while outside touches are
        // set on the dialog in onCreateDialog.
        fragment.setCancelable(cancelable);
        fragment.show(fragmentManager, "CommonDialog");
    }

    public static class Holder extends DialogFragment {
        private CommonDialog spec;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A null button text makes AlertDialog leave that button out, so a null left or right
            // text, or showClose set to false, omits it.
            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(spec.title)
                    .setMessage(spec.message)
                    .setNegativeButton(spec.leftText, null)
                    .setPositiveButton(spec.rightText, null)
                    .setNeutralButton(spec.showClose ? "关闭" : null, null)
                    .create();
            dialog.setCanceledOnTouchOutside(spec.canceledOnTouchOutside);
            // Handlers are replaced in onShow because getButton returns the buttons only once the
            // dialog is shown, and the default handlers always dismiss.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), true, spec.rightDismiss);
                    bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), false, spec.leftDismiss);
                    // Close always dismisses and reports onCancel.
                    bind(dialog.getButton(DialogInterface.BUTTON_NEUTRAL), false, true);
                }
            });
            return dialog;
        }

        private void bind(View button, final boolean confirm, final boolean dismiss) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismiss) {
                        // Dismissal runs before the listener, so the listener sees a dialog that
                        // is already closing.
                        dismiss();
                    }
                    if (confirm) {
                        spec.listener.onConfirm();
                    } else {
                        spec.listener.onCancel();
                    }
                }
            });
        }
    }
}
