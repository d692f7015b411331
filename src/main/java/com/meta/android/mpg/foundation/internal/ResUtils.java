/*
 * Adds a layout lookup that takes its context from ContextHolder, so callers pass only the
 * resource name.
 */
package com.meta.android.mpg.foundation.internal;

import com.meta.android.mpg.mix.util.ContextHolder;

/**
 * ResourceHelper under the name the account pages use.
 */
public class ResUtils extends ResourceHelper {

    public static int getLayoutId(String name) {
        return getLayout(ContextHolder.getContext(), name);
    }
}
