/*
 * Endpoint constants are relative paths that already end in a version query string. resource()
 * builds resource links from the server root, a folder and a query suffix, and page() builds web
 * page links under h5/. Every builder reads the root again through buildServerRootUrl, so a
 * changed system property applies to later calls. Many public methods are aliases that forward to
 * another builder and give the same result.
 */
package com.simple.tok.image;

import android.text.TextUtils;

import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Nobility;
import com.simple.tok.bean.NobilityPower;
import com.simple.tok.domain.InfoDetail;

/**
 * Endpoint paths of the app's API server plus builders for the image, video and web page
 * addresses it serves. Paths are relative to the server root, which Retrofit uses as its base URL.
 * The root comes from the "tok.server" system property and defaults to this machine.
 */
public class ApiUrls {

    /**
     * The system property read for the server root; buildServerRootUrl looks it up again on every
     * call rather than caching it.
     */
    public static final String SERVER_PROPERTY = "tok.server";
    /**
     * The default already ends with a slash, so buildServerRootUrl returns it unchanged.
     */
    public static final String DEFAULT_SERVER_ROOT = "http://127.0.0.1:8080/";

    /**
     * Appended to every endpoint path below, so each path already carries a query string. Adding a
     * parameter to one of them needs '&', not '?'.
     */
    private static final String VERSION = "?_v=1.0.2";

    // account and profile
    public static final String ACCOUNT_PROPERTY_URL = "api/my.property" + VERSION;
    public static final String MY_INFO_DETAIL_URL = "api/my.info" + VERSION;
    public static final String MY_RYTOKEN_URL = "api/my.rytoken" + VERSION;
    public static final String MY_NOTICE_URL = "api/my.notice" + VERSION;
    public static final String MY_COVER_UPDATE_URL = "api/my.cover.update" + VERSION;
    public static final String MY_PHONE_RING_URL = "api/my.phonering" + VERSION;
    public static final String MY_AVPAY_URL = "api/my.avpay" + VERSION;
    public static final String MY_FEED_LIST_URL = "api/my.feed.list" + VERSION;
    public static final String FEED_DELETE_URL = "api/feed.delete" + VERSION;
    public static final String MY_VERIFY_ZHIMA_URL = "api/my.verify.zhima" + VERSION;
    public static final String MY_VERIFY_ZHIMA_CHECK_URL = "api/my.verify.zhima.check" + VERSION;
    public static final String MY_VIDEO_VERIFY_URL = "api/my.verify.video" + VERSION;
    public static final String BIND_MOBILE_SMS_URL = "api/bindmobile.sms" + VERSION;
    public static final String BIND_MOBILE_URL = "api/bindmobile" + VERSION;
    public static final String PASSWORD_RESET_SMS_URL = "api/password.reset.sms" + VERSION;
    public static final String PASSWORD_RESET_URL = "api/password.reset" + VERSION;
    /**
     * These paths and SHARE_URL sit under rank/ instead of api/, so they resolve to a different
     * path tree on the same root.
     */
    public static final String USER_LEVEL_URL = "rank/userlevel" + VERSION;
    public static final String SIGNIN_URL = "rank/signin" + VERSION;
    public static final String SHARE_URL = "rank/share" + VERSION;
    public static final String SYS_CONFIG_URL = "api/sys.config" + VERSION;
    public static final String RECORD_URL = "api/record" + VERSION;
    public static final String RY_RECORD_URL = "api/ry.record" + VERSION;
    public static final String FEEDBACK_URL = "api/feedback" + VERSION;
    public static final String REPORT_URL = "api/report" + VERSION;

    // users
    public static final String USER_LIST_URL = "api/user.list" + VERSION;
    public static final String USER_LIST_HOT_URL = "api/user.list.hot" + VERSION;
    public static final String USER_LIST_NEWEST_URL = "api/user.list.newest" + VERSION;
    public static final String USER_LIST_FREE_URL = "api/user.list.free" + VERSION;
    public static final String USER_BATCH_URL = "api/user.batch" + VERSION;
    public static final String UNLOCK_USER_URL = "api/user.unlock" + VERSION;
    public static final String BLACKLIST_URL = "api/blacklist" + VERSION;
    public static final String BLACKLIST_ADD_URL = "api/blacklist.add" + VERSION;
    public static final String BLACKLIST_REMOVE_URL = "api/blacklist.remove" + VERSION;
    public static final String BLACKLIST_REMOVE_BATCH_URL = "api/blacklist.remove.batch" + VERSION;
    public static final String MY_FAVORITE_LIST_URL = "api/favorite.list" + VERSION;
    public static final String MY_FAVORITE_ADD_URL = "api/favorite.add" + VERSION;
    public static final String MY_FAVORITE_REMOVE_URL = "api/favorite.remove" + VERSION;
    public static final String INVITE_CREATE_URL = "api/invite.create" + VERSION;
    /**
     * Both mentor paths sit under relation/ and differ only in their last segment, action versus
     * state.
     */
    public static final String MENTOR_URL = "relation/action" + VERSION;
    public static final String MENTOR_URL_ALT = "relation/state" + VERSION;

    // calls
    public static final String CALL_LIST_URL = "api/call.list" + VERSION;
    public static final String CALL_COUNT_URL = "api/call.count" + VERSION;
    /**
     * These paths sit under clan/ rather than api/, while COUNTRY_LIST_URL below goes back to
     * api/.
     */
    public static final String GROUP_CALL_URL = "clan/call" + VERSION;
    public static final String GROUP_CALL_TEXT_URL = "clan/call.text" + VERSION;
    public static final String CLAN_SEARCH_URL = "clan/search" + VERSION;
    public static final String CLAN_LIST_URL = "clan/list" + VERSION;
    public static final String CLAN_MINE_URL = "clan/mine" + VERSION;
    public static final String CLAN_CREATE_CHECK_URL = "clan/create.check" + VERSION;
    public static final String COUNTRY_CLAN_URL = "clan/country.hot" + VERSION;
    public static final String COUNTRY_LIST_URL = "api/country.list" + VERSION;

    // chat rooms
    public static final String CHATROOM_KICK_URL = "api/chatroom.kick" + VERSION;
    public static final String CHATROOM_MIC_CHANGE_URL = "api/chatroom.mic.change" + VERSION;
    public static final String CHATROOM_MIC_NUMBER_URL = "api/chatroom.mic.number" + VERSION;
    public static final String CHATROOM_MIC_STATUS_URL = "api/chatroom.mic.status" + VERSION;
    public static final String CHATROOM_MUTE_URL = "api/chatroom.mute" + VERSION;
    public static final String CHATROOM_MUTE_REMOVE_URL = "api/chatroom.mute.remove" + VERSION;
    public static final String CHATROOM_MUTE_STATUS_URL = "api/chatroom.mute.status" + VERSION;
    public static final String ZEGO_KICKOUT_URL = "api/chatroom.zego.kickout" + VERSION;
    public static final String EFFECT_IMAGES_URL = "api/effect.images" + VERSION;

    // gifts, magic and vehicles
    public static final String GIFT_LIST_URL = "api/gift.list" + VERSION;
    public static final String GIFT_SEND_LIST_URL = "api/gift.send.list" + VERSION;
    public static final String GIFT_RECEIVE_LIST_URL = "api/gift.receive.list" + VERSION;
    public static final String GIFT_SPECIAL_URL = "api/gift.special" + VERSION;
    public static final String MY_MAGIC_LIST_URL = "api/magic.list" + VERSION;
    public static final String MY_MAGIC_UPGRADE_URL = "api/magic.upgrade" + VERSION;
    public static final String VEHICLE_LIST_URL = "api/vehicle.list" + VERSION;
    public static final String MY_VEHICLE_LIST_URL = "api/my.vehicle.list" + VERSION;
    public static final String MY_VEHICLE_DRIVE_URL = "api/my.vehicle.drive" + VERSION;

    // VIP and billing
    public static final String TO_VIP_URL = "api/vip.buy" + VERSION;
    public static final String TO_VIP_DIANXIN_URL = "api/vip.dianxin" + VERSION;
    public static final String VIP_AWARD_URL = "api/vip.award" + VERSION;
    public static final String BILL_RECHARGE_URL = "api/bill.recharge" + VERSION;
    public static final String BILL_RECHARGE_CHECK_URL = "api/bill.recharge.check" + VERSION;
    public static final String BILL_WITHDRAW_URL = "api/bill.withdraw" + VERSION;
    public static final String AGENT_RECHARGE_LIST_URL = "api/agent.recharge.list" + VERSION;
    public static final String PAYBYONE_BILL_URL = "api/paybyone.bill" + VERSION;
    public static final String PAYBYONE_CHECK_URL = "api/paybyone.check" + VERSION;
    public static final String WECHAT_PREORDER_URL = "api/wechat.preorder" + VERSION;
    public static final String WECHAT_CHECK_URL = "api/wechat.check" + VERSION;

    // scenes
    public static final String SCENE_LIST_URL = "api/scene.list" + VERSION;
    public static final String SCENE_APPLY_URL = "api/scene.apply" + VERSION;
    public static final String SCENE_CHECK_APPLY_URL = "api/scene.apply.check" + VERSION;
    public static final String SCENE_EXIT_URL = "api/scene.exit" + VERSION;
    public static final String SCENE_CHECK_URL = "api/scene.check" + VERSION;

    // topics and videos
    public static final String TOPIC_LIST_URL = "api/topic.list" + VERSION;
    public static final String TOPIC_NEW_URL = "api/topic.new" + VERSION;
    public static final String HOT_TOPIC_LIST_URL = "api/topic.hot.list" + VERSION;
    public static final String TOPIC_VIDEO_URL = "api/topic.video" + VERSION;
    public static final String TOPIC_VIDEO_LIST_URL = "api/topic.video.list" + VERSION;
    public static final String HOT_VIDEO_LIST_URL = "api/video.hot.list" + VERSION;
    public static final String NEWEST_VIDEO_LIST_URL = "api/video.newest.list" + VERSION;
    public static final String ATTENTION_VIDEO_LIST_URL = "api/video.attention.list" + VERSION;
    public static final String VIDEO_FAVOR_URL = "api/video.favor" + VERSION;
    public static final String MY_FAVORITE_VIDEO_LIST_URL = "api/video.favorite.list" + VERSION;
    public static final String MY_TOPIC_VIDEO_DELETE_URL = "api/topic.video.delete" + VERSION;
    public static final String USER_TOPIC_LIST_URL = "api/user.topic.list" + VERSION;
    public static final String USER_TOPIC_VIDEO_LIST_URL = "api/user.topic.video.list" + VERSION;

    /**
     * The property value gets a trailing slash when it lacks one, because Retrofit requires it.
     */
    public static String buildServerRootUrl() {
        // When the property is unset, the default is used and kept as is.
        String root = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER_ROOT);
        // A value ending in "/api" becomes ".../api/". Only one slash is ever added, so a value
        // that already ends in slashes keeps them unchanged.
        return root.endsWith("/") ? root : root + "/";
    }

    public static String getUserAgent() {
        // Built on each call from BaseApp's version name, so the string is "Tok/" followed by
        // whatever name BaseApp reports at that moment.
        return "Tok/" + BaseApp.getVersionName();
    }

    /**
     * An absolute address (for example an avatar from a sign-in platform) is returned as given; an
     * empty name gives "".
     */
    private static String resource(String dir, String name, String query) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the concatenation and no
        // "null" text ends up in a link.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        // For example, dir "image/", name "a.png" and query "?size=thumb" give root +
        // "image/a.png?size=thumb". The name is appended unescaped, so it must already be valid in
        // a path.
        return buildServerRootUrl() + dir + name + query;
    }

    private static String page(String name) {
        // Unlike resource, page neither checks for an empty name nor escapes it. Callers that add
        // query values pass them in raw.
        return buildServerRootUrl() + "h5/" + name;
    }

    // images

    public static String buildImageUrl(String name) {
        // buildImageUrl, buildImageRawUrl and buildAssetUrl give the same link for the same name;
        // only the webp and thumbnail variants add a query.
        return resource("image/", name, "");
    }

    public static String buildImageRawUrl(String name) {
        return resource("image/", name, "");
    }

    public static String buildImageWebpUrl(String name) {
        // For example, "a.png" gives root + "image/a.png?format=webp". An absolute name is
        // returned in its own form and gets no format query.
        return resource("image/", name, "?format=webp");
    }

    public static String buildThumbnailUrl(String name) {
        // Absolute names skip the size query too, so a link that already points elsewhere comes
        // back without the thumbnail parameter.
        return resource("image/", name, "?size=thumb");
    }

    public static String buildAssetUrl(String name) {
        return resource("image/", name, "");
    }

    public static String getImageUrl(String name) {
        // getImageUrl, getFullUrl and getSkinUrl are aliases that return exactly what
        // buildImageUrl or buildImageRawUrl return.
        return buildImageUrl(name);
    }

    public static String getAvatarUrl(String name) {
        // Avatars go through the webp variant, and an avatar that is already a full link is
        // returned untouched.
        return buildImageWebpUrl(name);
    }

    public static String getFullUrl(String name) {
        return buildImageUrl(name);
    }

    public static String getSkinUrl(String name) {
        return buildImageRawUrl(name);
    }

    public static String buildSvgaUrl(String id) {
        // The id becomes root + "svga/" + id + ".svga". An id that is itself a full link is
        // returned without the extension added.
        return resource("svga/", id, ".svga");
    }

    // videos

    public static String buildVideoUrl(String resId) {
        // For example, resId "v1" gives root + "video/v1", with no query.
        return resource("video/", resId, "");
    }

    public static String buildVideoFrameUrl(String resId) {
        // Adds "?frame=0" to the video link; getCoverUrl below returns this same link.
        return resource("video/", resId, "?frame=0");
    }

    public static String getCoverUrl(String resId) {
        return buildVideoFrameUrl(resId);
    }

    // web pages

    public static String buildPrivacyUrl() {
        return page("privacy.html");
    }

    public static String buildTermsUrl() {
        return page("terms.html");
    }

    public static String buildChatRuleUrl() {
        return page("chat_rule.html");
    }

    public static String buildClanHelperUrl() {
        return page("clan_help.html");
    }

    /**
     * getClanHelpUrl and getCreateClanUrl forward to the build methods and give identical results.
     */
    public static String getClanHelpUrl() {
        return buildClanHelperUrl();
    }

    public static String buildClanRuleUrl() {
        return page("clan_rule.html");
    }

    public static String buildCreateClanUrl(String userId) {
        // userId goes into the query unencoded, and a null id produces the literal text "null".
        return page("clan_create.html?user_id=" + userId);
    }

    public static String getCreateClanUrl(String userId) {
        return buildCreateClanUrl(userId);
    }

    public static String buildSigninDayUrl(String clanId) {
        return page("clan_signin.html?clan_id=" + clanId);
    }

    public static String buildCoinShareUrl() {
        return page("coin_share.html");
    }

    public static String buildGoodIdShareUrl() {
        return page("good_id.html");
    }

    public static String buildShareHelperUrl() {
        return page("share_help.html");
    }

    public static String buildShareInviteUrl(String lang) {
        // lang is concatenated as given, so a null lang gives "lang=null".
        return page("share_invite.html?lang=" + lang);
    }

    public static String buildInviteDetailUrl() {
        return page("invite_detail.html");
    }

    public static String buildShareVideoUrl(String videoId, String userId) {
        // Two parameters are joined with '&', and neither is encoded, so an id containing '&' or
        // '#' would break the query.
        return page("video.html?video_id=" + videoId + "&user_id=" + userId);
    }

    public static String buildGameRuleUrl(String gameId) {
        return page("game_rule.html?game_id=" + gameId);
    }

    public static String buildLotteryUrl(String userId) {
        return page("lottery.html?user_id=" + userId);
    }

    public static String buildAndroidLotteryUrl() {
        // A fixed link that carries platform=android, unlike buildLotteryUrl, which passes a user
        // id.
        return page("lottery.html?platform=android");
    }

    public static String buildLotteryRuleUrl() {
        return page("lottery_rule.html");
    }

    public static String buildMagicHelperUrl() {
        return page("magic_help.html");
    }

    public static String buildNobilityTitleUrl(Nobility nobility, NobilityPower power) {
        // Reads both ids through get_id, so neither argument may be null or a NullPointerException
        // follows.
        return page("noble_power.html?noble_id=" + nobility.get_id() + "&power_id=" + power.get_id());
    }

    public static String getHelpUrl() {
        return page("noble_help.html");
    }

    /** The signed-in user's level page. */
    public static String buildRankIndexUrl() {
        // Reads the static InfoDetail._id at call time. While that field is still null, the link
        // ends in "user_id=null".
        return page("rank.html?user_id=" + InfoDetail._id);
    }

    public static String buildRechargeHelpUrl() {
        return page("recharge_help.html");
    }

    public static String buildGoogleRechargeHelpUrl() {
        // The same page as buildRechargeHelpUrl with channel=google added to the query.
        return page("recharge_help.html?channel=google");
    }

    /** The relations of the given user, or of the signed-in user when none is given. */
    public static String buildRelationIndexUrl(String userId) {
        // An empty or null userId falls back to InfoDetail._id. For example, null gives the
        // signed-in user's page, and "42" gives relation.html?user_id=42.
        return page("relation.html?user_id=" + (TextUtils.isEmpty(userId) ? InfoDetail._id : userId));
    }

    public static String buildRelationRulesUrl() {
        return page("relation_rule.html");
    }

    public static String buildRelationTestUrl(String rewardType) {
        // rewardType is placed after "type=" without encoding.
        return page("relation_reward.html?type=" + rewardType);
    }

    public static String getGiftActivityUrl(String userId) {
        // Follows the other user pages: userId is appended as is, so null gives "user_id=null".
        return page("gift_activity.html?user_id=" + userId);
    }
}
