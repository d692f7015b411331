/*
 * Keeps whether the user accepted the agreement as one boolean in private SharedPreferences.
 */
package com.meta.android.mpg.mix.storage;

import android.content.Context;

public class AgreementStore {
    private static final String PREFS = "mpg_agreement";
    private static final String KEY_AGREED = "agreed";

    public static void save(Context context, boolean agreed) {
        // apply writes asynchronously, but a following isAgreed in the same process already sees
        // the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    public static boolean isAgreed(Context context) {
        // Returns false until save has been called once.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }
}
