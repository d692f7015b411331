/*
 * Holds an account profile that Gson fills through the @SerializedName keys, and converts it into
 * a UserInfo or a flat Map for callers. uuid and sessionId start as empty strings, so they stay
 * non-null unless the JSON sets them to null. Every other String field starts as null, and the
 * numeric and boolean fields default to 0 and false when the key is absent.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.thirdpart.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class AccountInfo {
    @SerializedName("uuid")
    public String uuid = "";

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("isGuest")
    public boolean isGuest;

    @SerializedName("bindIdCard")
    public boolean bindIdCard;

    @SerializedName("sessionId")
    public String sessionId = "";

    @SerializedName("age")
    public int age;

    @SerializedName("bindPhone")
    public boolean bindPhone;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("account")
    public String account;

    @SerializedName("metaNumber")
    public String metaNumber;

    @SerializedName("bindThird")
    public boolean bindThird;

    /**
     * Copies only part of the profile: phoneNumber, account, metaNumber and bindThird are dropped.
     * bindIdCard is passed on under the name isRealName.
     */
    public UserInfo toUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.uid = uuid;
        userInfo.userName = nickname;
        userInfo.userIcon = avatar;
        userInfo.isGuest = isGuest;
        userInfo.sid = sessionId;
        userInfo.isRealName = bindIdCard;
        userInfo.age = age;
        userInfo.bindPhone = bindPhone;
        return userInfo;
    }

    /**
     * Builds a new HashMap on each call, with boolean and int fields autoboxed. Some values appear
     * under two keys so that readers of either naming find them: nickname as userName and
     * nickname, avatar as userIcon and avatar, and bindIdCard as isRealName and bindIdCard.
     * phoneNumber, account and bindThird are not included.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uuid);
        map.put("userName", nickname);
        map.put("userIcon", avatar);
        map.put("isGuest", isGuest);
        map.put("sid", sessionId);
        map.put("isRealName", bindIdCard);
        map.put("bindIdCard", bindIdCard);
        map.put("age", age);
        map.put("bindPhone", bindPhone);

        map.put("avatar", avatar);
        map.put("metaNumber", metaNumber);
        map.put("nickname", nickname);

        return map;
    }

    /**
     * Prints bindIdCard under the label isRealName, the same name toUserInfo uses for it.
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "uuid='" + uuid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isGuest=" + isGuest +
                ", isRealName=" + bindIdCard +
                ", sessionId='" + sessionId + '\'' +
                ", age=" + age +
                ", bindPhone=" + bindPhone +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", account='" + account + '\'' +
                ", metaNumber='" + metaNumber + '\'' +
                ", bindThird=" + bindThird +
                '}';
    }
}
