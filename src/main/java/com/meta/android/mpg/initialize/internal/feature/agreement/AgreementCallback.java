/*
 * Receives whether the user accepted the agreement page.
 */
package com.meta.android.mpg.initialize.internal.feature.agreement;

public interface AgreementCallback {
    void onResult(boolean agreed);
}
