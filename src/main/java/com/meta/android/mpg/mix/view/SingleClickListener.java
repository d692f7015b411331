/*
 * A SafeClickListener whose subclasses implement onSingleClick, with the same 500 ms filtering.
 */
package com.meta.android.mpg.mix.view;

import android.view.View;

public abstract class SingleClickListener extends SafeClickListener {

    @Override
    public void onSafeClick(View v) {
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
