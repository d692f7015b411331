/*
 * Plain holder of the signed-in user's fields, all public and mutable, with guest, real-name, age
 * and phone-binding flags.
 */
package com.meta.android.mpg.account.model;

/**
 * The signed-in user as the game sees it; filled by AccountInfo.toUserInfo.
 */
public class UserInfo {
    public String uid;
    public String userName;
    public String userIcon;
    public boolean isGuest;
    public String sid;
    public boolean isRealName;
    public int age;
    public boolean bindPhone;
}
