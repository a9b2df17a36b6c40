/*
 * Shares a link to one of several chat or social apps, after a daily limit check keyed by
 * InfoDetail._id. Each show method runs checkDailyShareLimit and then opens a channel dialog. The
 * chosen channel goes to dispatchShare, which stores the listener in a static field, sends a
 * MobclickAgent event and shares through an Umeng ShareAction, the Facebook dialog path or an
 * ACTION_SEND intent aimed at one package. The Facebook callback manager and the Twitter auth
 * client live in static fields set through their setters, and the Facebook dialog channel does
 * nothing while its manager is null.
 */
package com.simple.tok.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.simple.tok.R;
import com.simple.tok.cache.ShareStore;
import com.simple.tok.chat.ShareResultListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.dialog.CenterShareDialog;
import com.simple.tok.ui.dialog.InviteShareDialog;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 分享工具类
 */
public class ShareUtils {
    /**
     * Set only through setFacebookCallbackManager; dispatchShare skips the Facebook dialog share
     * while this is null.
     */
    private static CallbackManager facebookCallbackManager;
    /**
     * Set through setTwitterAuthClient; shareTwitter uses it to authorize when no Twitter session
     * exists.
     */
    private static TwitterAuthClient twitterAuthClient;
    /**
     * Holds the listener from the most recent dispatchShare call and is exposed through
     * getShareCallback; each new share overwrites it.
     */
    private static ShareResultListener shareCallback;

    /**
     * Checks the daily limit before building the dialog, so a user over the limit sees only a
     * toast. The dialog's channel choice is passed unchanged to dispatchShare.
     */
    public static void showShareDialog(final Activity activity, final UMImage icon, final String shareUrl,
                                       final String shareTitle, final String shareContent,
                                       final ShareResultListener shareListener) {

        if (!checkDailyShareLimit(activity)) {
            ToastUtils.getInstance().showShortToastResId(R.string.today_share_use_up);
            return;
        }

        InviteShareDialog inviteDialog = new InviteShareDialog(activity, new InviteShareDialog.ShareChannelListener() {
            @Override
            public void onShareChannel(int resId) {
                dispatchShare(resId,activity,icon,shareUrl,shareTitle,shareContent,shareListener);
            }
        });

        inviteDialog.show();
    }



    /**
     * Differs from showShareDialog only in logging the URL and in using CenterShareDialog instead
     * of InviteShareDialog.
     */
    public static void showShareOptions(final Activity activity, final UMImage icon, final String shareUrl,
                                        final String shareTitle, final String shareContent,
                                        final ShareResultListener shareListener) {

        // 检查分享次数
        if (!checkDailyShareLimit(activity)) {
            ToastUtils.getInstance().showShortToastResId(R.string.today_share_use_up);
            return;
        }

        LogUtils.debug("share", "share_url=" + shareUrl);
        CenterShareDialog dialog = new CenterShareDialog(activity, new CenterShareDialog.CenterShareListener() {
            @Override
            public void onShareChannel(int resId) {
                dispatchShare(resId,activity,icon,shareUrl,shareTitle,shareContent,shareListener);
            }
        });
        dialog.show();
    }

    /**
     * Same flow as showShareDialog, plus a debug log of the URL.
     */
    public static void showShareMenu(final Activity activity, final UMImage icon, final String shareUrl,
                                     final String shareTitle, final String shareContent,
                                     final ShareResultListener shareListener) {
        // 检查分享次数
        if (!checkDailyShareLimit(activity)) {
            ToastUtils.getInstance().showShortToastResId(R.string.today_share_use_up);
            return;
        }

        LogUtils.debug("share", "share_url=" + shareUrl);

        InviteShareDialog inviteDialog = new InviteShareDialog(activity, new InviteShareDialog.ShareChannelListener() {
            @Override
            public void onShareChannel(int resId) {
                dispatchShare(resId,activity,icon,shareUrl,shareTitle,shareContent,shareListener);
            }
        });

        inviteDialog.show();
    }

    /**
     * When the stored date differs from TimeUtil.getCurrentDate, the count is reset to 0, the date
     * is updated and sharing is allowed. On the same date, a count of 5 or more blocks sharing.
     * For example, a stored count of 5 today returns false, and a count of 4 returns true.
     */
    private static boolean checkDailyShareLimit(Activity activity) {
        ShareStore shareStore = ShareStore.getInstance(activity);
        String shareTime = shareStore.getShareTime(InfoDetail._id);
        String currentTime = TimeUtil.getCurrentDate();
        int currentNum = shareStore.getShareNum(InfoDetail._id);

        boolean flag = true;
        if (!shareTime.equals(currentTime)) {
            shareStore.setShareNum(InfoDetail._id, 0);
            shareStore.setShareTime(InfoDetail._id, currentTime);
        } else {
            if (!shareTime.equals(currentTime) || currentNum >= 5) {
                flag = false;
            }
        }
        return flag;
    }

    private static void dispatchShare(int resId, final Activity activity, final UMImage icon, final String shareUrl,
                                      final String shareTitle, final String shareContent,
                                      final ShareResultListener shareListener){
        // The listener is stored before the switch, so getShareCallback returns it afterwards even
        // when the channel code matches no case.
        shareCallback = shareListener;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        // shareContent must be non-null, because trim is called on it here and again in cases 1
        // and 2.
        web.setDescription(shareContent.trim());
        web.setThumb(icon);

        // resId is the channel code from the dialog. Codes 1 and 2 go through Umeng's WeChat
        // platforms, 3 through the Facebook share dialog, and 4 to 8 through an ACTION_SEND intent
        // to one app package; any other value does nothing.
        switch (resId) {
            case 1: {

                MobclickAgent.onEvent(activity, "clickShare_WeChat");
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .setCallback(shareListener)//回调监听器
                        .withMedia(icon)
                        .withMedia(web)
                        .withText(shareContent.trim())
                        .share();
            }
            break;

            case 2: {
                MobclickAgent.onEvent(activity, "clickShare_WeChatMoment");

                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .setCallback(shareListener)//回调监听器
                        .withMedia(icon)
                        .withMedia(web)
                        .withText(shareContent.trim())
                        .share();


            }
            break;

            case 3: {
                MobclickAgent.onEvent(activity, "clickShare_FB");
                // Without a manager set through setFacebookCallbackManager, this case sends the
                // analytics event and then does nothing.
                if (facebookCallbackManager != null) {
                    shareFacebook(activity, facebookCallbackManager, shareUrl, "Facebook", shareListener);


                }

            }
            break;
            case 4: {
                MobclickAgent.onEvent(activity, "clickShare_Twitter");
                // Unlike cases 5 to 8, a failure here is only printed, with no toast.
                try {
                    shareToPackage(activity, "com.twitter.android", shareUrl, "Twitter");


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            case 5: {
                MobclickAgent.onEvent(activity, "clickShare_WhatsApp");
                try {
                    shareToPackage(activity, "com.whatsapp", shareUrl, "WhatsApp");

                } catch (Exception e) {
                    ToastUtils.getInstance().showShortToastText("share Error");
                    e.printStackTrace();
                }

            }
            break;

            case 6: {
                MobclickAgent.onEvent(activity, "clickShare_Messenger");
                try {
                    //Messenger
                    shareToPackage(activity, "com.facebook.orca", shareUrl, "Messenger");

                } catch (Exception e) {
                    ToastUtils.getInstance().showShortToastText("share Error");
                    e.printStackTrace();
                }

            }
            break;

            case 7: {
                MobclickAgent.onEvent(activity, "clickShare_FB");
                try {
                    //Facebook
                    shareToPackage(activity, "com.facebook.katana", shareUrl, "Facebook");

                } catch (Exception e) {
                    ToastUtils.getInstance().showShortToastText("share Error");
                    e.printStackTrace();
                }

            }
            break;

            case 8: {
                MobclickAgent.onEvent(activity, "clickShare_Telegram");
                try {

                    shareToPackage(activity, "org.telegram.messenger", shareUrl, "Telegram");

                } catch (Exception e) {
                    ToastUtils.getInstance().showShortToastText("share Error");
                    e.printStackTrace();
                }

            }
            break;

        }
    }

    /**
     * Success, cancel and error are each reported to shareListener tagged with
     * SHARE_MEDIA.FACEBOOK, so shareListener must be non-null.
     */
    public static void shareFacebook(Activity activity, CallbackManager facebookCallbackManager, String shareUrl,
                                     String share, final ShareResultListener shareListener) {
        com.facebook.share.g.k_2 shareDialog = new com.facebook.share.g.k_2(activity);
        shareDialog.d(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result loginResult) {
                shareListener.onResult(SHARE_MEDIA.FACEBOOK);
            }

            @Override
            public void onCancel() {
                shareListener.onCancel(SHARE_MEDIA.FACEBOOK);
            }

            @Override
            public void onError(FacebookException exception) {
                shareListener.onError(SHARE_MEDIA.FACEBOOK, exception);
            }
        });

        // Appends the source tag to the URL; for example, "u?id=7" with "Facebook" gives
        // "u?id=7&from=Facebook".
        String link = shareUrl +
                "&from=" +
                share;

        Uri uri = Uri.parse(link);
        ShareLinkContent content = new ShareLinkContent.Builder()
                .i(uri)
                .build();
        shareDialog.J(content, com.facebook.share.g.k_2.d_2.AUTOMATIC);
    }


    /**
     * Sends the link as plain text, and setPackage limits the receivers to activities of pkgName.
     * If PackageUtils.isInstalled reports the app missing, a share_error toast is shown instead.
     * startActivity can still throw; dispatchShare catches that.
     */
    public static void shareToPackage(
            Activity activity, String pkgName,
            String shareUrl, String share) {

        String link = shareUrl +
                "&from=" +
                share;
        if (PackageUtils.isInstalled(activity, pkgName)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(pkgName);
            intent.putExtra(Intent.EXTRA_TEXT, link);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.share_error);
        }
    }


    /**
     * Without a stored session, it first authorizes through twitterAuthClient and opens the
     * composer from the success callback, ignoring a failure. With a session, it goes straight to
     * shareTwitterSession. twitterAuthClient must be set before the no-session path runs.
     */
    private static void shareTwitter(final Activity activity, final String contentString, String share, String shareUrl) throws MalformedURLException {

        LogUtils.debug("twitter", "share=" + share);
        LogUtils.debug("twitter", "content=" + contentString);
        String diffShareUrl = share +
                "&from=" +
                shareUrl;

        TwitterSession session = TwitterCore.m().n().d();
        final StringBuilder sbUrl = new StringBuilder(diffShareUrl);
        if (session == null) {

            twitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    try {
                        shareTwitterSession(activity, contentString, sbUrl.toString(), result.data);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(TwitterException exception) {
                }
            });

        } else {
            shareTwitterSession(activity, contentString, share, session);
        }
    }


    /**
     * new URL throws MalformedURLException for text it cannot parse, before any intent is built.
     * Non-empty content is followed by a space and the URL, so "Hi" with u gives "Hi u".
     */
    private static void shareTwitterSession(Activity activity, String share_content, String shareUrl, TwitterSession twitterSession) throws MalformedURLException {
        URL url = new URL(shareUrl);

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(share_content)) {
            sb.append(share_content);
        }
        if (sb.length() > 0) {
            sb.append(' ');
            sb.append(url.toString());
        }

        Intent intent = new ComposerActivity.Builder(activity)
                .session(twitterSession)
                .a();
        intent.setType("text/plain");
        intent.putExtra("EXTRA_TEXT", sb.toString());
        activity.startActivity(intent);
    }

    /**
     * Any platform without a case here returns the empty string. A null platform throws
     * NullPointerException, because switching on a null enum does that.
     */
    public static String platformName(SHARE_MEDIA platform) {
        String name = "";
        switch (platform) {
            case QQ:
                name = "qq";
                break;
            case WEIXIN:
                name = "wc_session";
                break;
            case WEIXIN_CIRCLE:
                name = "wc_timeline";
                break;
            case QZONE:
                name = "qzone";
                break;
            case SINA:
                name = "sina";
                break;
            case FACEBOOK:
                name = "facebook";
                break;
            case TWITTER:
                name = "twitter";
                break;
        }
        return name;
    }

    /**
     * Null until the first dispatchShare call.
     */
    public static ShareResultListener getShareCallback() {
        return shareCallback;
    }

    public static void setFacebookCallbackManager(CallbackManager facebookCallbackManager) {
        ShareUtils.facebookCallbackManager = facebookCallbackManager;
    }

    public static void setTwitterAuthClient(TwitterAuthClient twitterAuthClient) {
        ShareUtils.twitterAuthClient = twitterAuthClient;
    }
}
