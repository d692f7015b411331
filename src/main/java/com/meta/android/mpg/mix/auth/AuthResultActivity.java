/*
 * Turns the host's reply intent into an AuthResp, hands it to the waiting callback and closes
 * without showing anything.
 */
package com.meta.android.mpg.mix.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meta.android.mpg.mix.core.AuthCallbackManager;
import com.meta.sdk.open.model.AuthResp;

/**
 * The host app answers an authorisation by starting this activity with code, message and
 * authCode.
 */
public class AuthResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        // A reply without a code reads as -1; a missing message or authCode arrives as null.
        AuthCallbackManager.getInstance().onResult(new AuthResp(data.getIntExtra("code", -1),
                data.getStringExtra("message"), data.getStringExtra("authCode")));
        finish();
    }
}
