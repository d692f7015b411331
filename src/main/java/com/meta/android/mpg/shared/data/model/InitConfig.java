/*
 * Gson-mapped initialization config: each field takes its value from the JSON key named in
 * @SerializedName. Fields the JSON leaves out keep their initializers, such as status true,
 * needCoupon true and needBindPhone 0. The nested classes hold the leCoin, tools, ageLimit and
 * svip sections. A few methods derive values: the compliance config key depends on online, SVIP
 * counts as enabled only when its section exists, and a discount that StringUtil.isValid rejects
 * falls back to "10".
 */
package com.meta.android.mpg.shared.data.model;

import com.meta.android.mpg.mix.util.StringUtil;
import com.meta.android.thirdpart.gson.annotations.SerializedName;

import java.util.List;

public class InitConfig {

    @SerializedName("gameId")
    public String gameId;

    @SerializedName("gameName")
    public String gameName;

    //是否是联机游戏
    @SerializedName("online")
    public boolean online = false;

    //游戏是否可用
    @SerializedName("status")
    public boolean status = true;

    /**
     * Passed through from the JSON as a long; this class does no arithmetic on it.
     */
    @SerializedName("statusLeftTime")
    public long statusLeftTime;

    @SerializedName("needBindPhone")
    public int needBindPhone = 0;

    /**
     * Null when the JSON has no maintainNotice object.
     */
    @SerializedName("maintainNotice")
    public MaintainInfo maintainNotice;

    @SerializedName("productDiscount")
    public String productDiscount;

    //是否需要显示优惠券入口.
    @SerializedName("needCoupon")
    public boolean needCoupon = true;

    @SerializedName("protocol")
    public ProtocolConfig protocol;
    @SerializedName("gameUpdate")
    public UpdateInfo updateInfo;

    @SerializedName("bindPhoneBeforeRealName")
    public boolean bindPhoneBeforeRealName;
    @SerializedName("leCoin")
    public LeCoinConfig leCoin;

    @SerializedName("floatingBallToggle")
    public boolean floatingBallToggle;
    @SerializedName("tools")
    public ToolsConfig tools;

    @SerializedName("menuList")
    public List<MenuItem> menuList;

    @SerializedName("showGameRecList")
    public boolean showGameRecList;

    @SerializedName("ageLimit")
    public AgeLimit ageLimit;

    @SerializedName("svip")
    public SvipConfig svip;

    @SerializedName("allowSso")
    public boolean allowSso;

    /**
     * Picks the key from the online flag: online true gives the online-game key, and false,
     * including a missing value, gives the single-game key.
     */
    public String getComplianceConfigKey() {
        if (online) {
            return "sdk_online_game_compliance_configure";
        } else {
            return "sdk_single_game_compliance_configure";
        }
    }

    /**
     * A missing svip section gives false, so no null check is needed where this is called.
     */
    public boolean isSvipEnabled() {
        return svip != null && svip.enable;
    }

    /**
     * The "10" fallback covers both a missing value and any value StringUtil.isValid rejects;
     * otherwise the raw string is returned unchanged.
     */
    public String getProductDiscount() {
        if (!StringUtil.isValid(productDiscount)) {
            return "10";
        }
        return productDiscount;
    }

    @Override
    public String toString() {
        // Prints only a few fields; gameId, gameName, the coin, tools, ageLimit and svip sections
        // are left out.
        return "InitConfig{" +
                "online=" + online +
                ", status=" + status +
                ", maintainNotice=" + maintainNotice +
                ", menuList=" + menuList +
                ", protocol=" + protocol +
                ", updateInfo=" + updateInfo +
                '}';
    }

    /**
     * Holds the leCoin section of the JSON: a rate and a text.
     */
    public static class LeCoinConfig {
        @SerializedName("rate")
        public int rate;
        @SerializedName("text")
        public String text;
    }

    /**
     * Holds the tools section of the JSON: polling settings and a showToyShelf flag.
     */
    public static class ToolsConfig {
        @SerializedName("pollingInterval")
        public long pollingInterval;

        //轮询时长
        @SerializedName("pollingDuration")
        public long pollingDuration;

        //是否需要显示百宝箱
        @SerializedName("showToyShelf")
        public boolean showToyShelf;
    }

    /**
     * Holds the ageLimit section: an on/off switch, a threshold and a text.
     */
    public static class AgeLimit {
        @SerializedName("switchOn")
        public boolean switchOn;

        @SerializedName("threshold")
        public int threshold;

        @SerializedName("text")
        public String text;
    }


    /**
     * Holds the svip section; isSvipEnabled reads only enable.
     */
    public static class SvipConfig {
        @SerializedName("enable")
        public boolean enable;
        @SerializedName("displayThreshold")
        public int displayThreshold;//显示阈值
        /**
         * A separate value from displayThreshold, and both are read from the JSON as they are.
         */
        @SerializedName("threshold")
        public int threshold;

        @SerializedName("descOfPrivileges")
        public String descOfPrivileges;

        @SerializedName("qq")
        public String qq;
    }

}
