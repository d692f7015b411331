/*
 * Checks that the SDK's JSON models turn server replies into the values the rest of the SDK reads.
 * Account replies become UserInfo objects and maps. InitConfig fills in defaults and picks a
 * compliance key. Flag fields count only the value 1, links need a title and a web URL, and event
 * data turns into a map. Each test parses literal JSON through JsonUtil.fromJson and checks the
 * getters, so renaming a field or changing a default shows up here.
 */
package com.meta.android.mpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meta.android.mpg.account.internal.data.model.HitResults;
import com.meta.android.mpg.account.internal.data.model.MetaAccount;
import com.meta.android.mpg.account.internal.data.model.PlayerMessage;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.mix.utils.JsonUtil;
import com.meta.android.mpg.shared.data.model.EventDataEntity;
import com.meta.android.mpg.shared.data.model.InitConfig;
import com.meta.android.mpg.shared.data.model.LinkResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void loginReplyParsesIntoMetaAccount() {
        // The JSON uses single quotes, so this test also depends on JsonUtil accepting lenient
        // JSON. multiAccount sits inside rule as an int, and 1 makes isMultiAccount true.
        MetaAccount account = JsonUtil.fromJson("{'rule':{'multiAccount':1},'myInfo':{'uuid':'u1','nickname':'小明','avatar':'a.png',"
                + "'bindIdCard':true,'sessionId':'s1','age':20,'bindPhone':true,'metaNumber':'233'}}", MetaAccount.class);
        assertTrue(account.isMultiAccount());
        // toUserInfo renames the reply's fields: uuid becomes uid, nickname becomes userName,
        // avatar becomes userIcon, sessionId becomes sid, and bindIdCard becomes isRealName. This
        // signed-in account comes out with isGuest false.
        UserInfo user = account.myInfo.toUserInfo();
        assertEquals("u1", user.uid);
        assertEquals("小明", user.userName);
        assertEquals("a.png", user.userIcon);
        assertEquals("s1", user.sid);
        assertTrue(user.isRealName && user.bindPhone && !user.isGuest);
        assertEquals(20, user.age);
        // toMap carries both naming schemes at once, so isRealName and bindIdCard hold the same
        // value, as do userName and nickname.
        Map<String, Object> map = account.myInfo.toMap();
        assertEquals(true, map.get("isRealName"));
        assertEquals(true, map.get("bindIdCard"));
        assertEquals("小明", map.get("userName"));
        assertEquals("小明", map.get("nickname"));
        assertEquals("233", map.get("metaNumber"));

        // A multiAccount of 0 and a missing rule both give false. Absent uuid and sessionId come
        // out as empty strings rather than null.
        assertFalse(JsonUtil.fromJson("{'rule':{'multiAccount':0}}", MetaAccount.class).isMultiAccount());
        MetaAccount bare = JsonUtil.fromJson("{'myInfo':{'nickname':'n'}}", MetaAccount.class);
        assertFalse(bare.isMultiAccount());
        assertEquals("", bare.myInfo.uuid);
        assertEquals("", bare.myInfo.sessionId);
    }

    @Test
    public void initConfigKeepsDefaultsAndReadsItsRules() {
        // The string 'null' for productDiscount is treated like a missing value and falls back to
        // "10". status and needCoupon are true although the reply never sets them, and online true
        // selects the online compliance key.
        InitConfig config = JsonUtil.fromJson("{'online':true,'productDiscount':'null',"
                + "'gameUpdate':{'versionName':'1.2','versionCode':12,'forceUpdate':true}}", InitConfig.class);
        assertTrue(config.status && config.needCoupon);
        assertEquals("10", config.getProductDiscount());
        assertEquals("sdk_online_game_compliance_configure", config.getComplianceConfigKey());
        assertFalse(config.isSvipEnabled());
        assertEquals("1.2", config.updateInfo.versionName);
        assertEquals(12, config.updateInfo.versionCode);
        assertTrue(config.updateInfo.isForceUpdate());

        // Without online the single-game key is chosen, a real discount string such as 8.5 is kept
        // as it is, and svip.enable switches isSvipEnabled on.
        InitConfig other = JsonUtil.fromJson("{'productDiscount':'8.5','svip':{'enable':true}}", InitConfig.class);
        assertEquals("8.5", other.getProductDiscount());
        assertEquals("sdk_single_game_compliance_configure", other.getComplianceConfigKey());
        assertTrue(other.isSvipEnabled());
        assertEquals("10", JsonUtil.fromJson("{'productDiscount':' '}", InitConfig.class).getProductDiscount());
        assertEquals("10", JsonUtil.fromJson("{}", InitConfig.class).getProductDiscount());
    }

    @Test
    public void onlyOneCountsAsHitOrRead() {
        // Only the exact value 1 counts as true. isHit 2 and a missing isHit both read false, and
        // PlayerMessage.read follows the same rule.
        List<HitResults.HitResult> hits = JsonUtil.fromJson("{'results':[{'isHit':1},{'isHit':2},{}]}", HitResults.class).getResults();
        assertTrue(hits.get(0).isHit());
        assertFalse(hits.get(1).isHit() || hits.get(2).isHit());
        assertTrue(JsonUtil.fromJson("{'read':1}", PlayerMessage.class).isRead());
        assertFalse(JsonUtil.fromJson("{'read':2}", PlayerMessage.class).isRead());
        assertFalse(JsonUtil.fromJson("{}", PlayerMessage.class).isRead());
    }

    @Test
    public void linkNeedsTitleAndHttpUrl() {
        // isValid needs a non-empty title and a URL with an accepted scheme: empty, plain text and
        // ftp all fail, while https passes.
        assertFalse(new LinkResult(0, "", "https://example.com").isValid());
        assertFalse(new LinkResult(0, "活动", "").isValid());
        assertFalse(new LinkResult(0, "活动", "not a url").isValid());
        assertFalse(new LinkResult(0, "活动", "ftp://example.com/a").isValid());
        assertTrue(new LinkResult(0, "活动", "https://example.com/a?b=1").isValid());
    }

    @Test
    public void eventDataConvertsToMap() {
        // The event data is a JSON string, and its number 2 comes back as the Double 2.0, not as
        // an Integer.
        Map<String, Object> map = new EventDataEntity(1, "{'scene':'login','count':2}", 0).convertToMap();
        assertEquals("login", map.get("scene"));
        assertEquals(2.0, map.get("count"));
    }
}
