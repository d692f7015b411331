/*
 * Each lookup resolves a name through Resources.getIdentifier in the app's own package. The
 * variants without a context need ContextHolder to have been initialised first.
 */
package com.meta.android.mpg.foundation.internal;

import android.content.Context;

import com.meta.android.mpg.mix.util.ContextHolder;

/**
 * Looks the SDK's resources up by name in the app's package, so no R class is needed.
 */
public class ResourceHelper {

    public static int getId(String name) {
        return getIdentifier(ContextHolder.getContext(), name, "id");
    }

    public static String getString(String name) {
        Context context = ContextHolder.getContext();
        return context.getString(getIdentifier(context, name, "string"));
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    /**
     * Returns 0 when no resource of that name and type exists; getString then passes 0 to
     * Context.getString, which throws.
     */
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
