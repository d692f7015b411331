/*
 * Process-wide holder of the current AccountInfo, created lazily on the first getInstance call.
 * getAccountInfo returns null until setAccountInfo is called.
 */
package com.meta.android.mpg.mix.account;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;

/**
 * The signed-in account; sign-in, outside these files, sets it.
 */
public class AccountManager {
    private static AccountManager instance;
    private AccountInfo accountInfo;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * Passing null clears the held account.
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
