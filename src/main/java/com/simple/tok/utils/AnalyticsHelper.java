/*
 * Forwards named app events to two analytics back ends at once: the Facebook AppEventsLogger
 * created here and the Firebase Analytics object that BaseApp supplies. Callers reach the single
 * instance through getInstance, which builds it on first use. The field initializers then read
 * BaseApp.getInstance(), so the application object has to exist before the first call. Most
 * methods send a fixed event name with no parameters. The gift and payment methods attach a Bundle
 * of string values, and both back ends receive that same Bundle.
 */
package com.simple.tok.utils;

import android.os.Bundle;

import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Gift;

public class AnalyticsHelper {
    /**
     * Created lazily by getInstance and kept for the rest of the process.
     */
    private static AnalyticsHelper instance;

    private BaseApp app = BaseApp.getInstance();
    /**
     * Built once from the application object when the singleton is constructed.
     */
    private com.facebook.appevents.AppEventsLogger eventLogger = com.facebook.appevents.AppEventsLogger.newLogger(app);

    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public void logBindAccount() {
        eventLogger.logEvent("bindAccount");
        app.getFirebaseAnalytics().logEvent("bindAccount", null);
    }

    public void logEditProfile() {
        eventLogger.logEvent("editProfile");
        app.getFirebaseAnalytics().logEvent("editProfile", null);
    }

    public void logIntoClan() {
        eventLogger.logEvent("intoClan");
        app.getFirebaseAnalytics().logEvent("intoClan", null);
    }

    public void logDiamondGift(Gift gift) {
        Bundle bundle = new Bundle();
        bundle.putString("giftName", gift.getName());
        // The cost is turned into text by string concatenation, so both back ends see it as a
        // string parameter rather than a number.
        bundle.putString("giftPrice", "" + gift.getCost());
        eventLogger.logEvent("diamondGift", bundle);
        app.getFirebaseAnalytics().logEvent("diamondGift", bundle);
    }

    public void logClickDialogRecharge() {
        app.getFirebaseAnalytics().logEvent("clickDialogRecharge", new Bundle());
        eventLogger.logEvent("clickDialogRecharge");
    }

    public void logGoldGift(Gift gift) {
        Bundle bundle = new Bundle();
        bundle.putString("giftName", gift.getName());
        bundle.putString("giftPrice", "" + gift.getCost());
        eventLogger.logEvent("goldGift", bundle);
        app.getFirebaseAnalytics().logEvent("goldGift", bundle);
    }

    /**
     * Only levels 3 and 5, and every level of 10 or more, are reported. Level 3 logs "Level:3" and
     * level 4 logs nothing. Levels 10 and 12 both log the same "tenLevel" event on each call with
     * them.
     */
    public void logLevelUp(int level) {
        switch (level) {
            case 3:
            case 5:
                eventLogger.logEvent("Level:" + level);
                app.getFirebaseAnalytics().logEvent("Level:" + level, null);
                break;
            default:
                if (level >= 10) {
                    eventLogger.logEvent("tenLevel");
                    app.getFirebaseAnalytics().logEvent("tenLevel", null);
                }
                break;
        }
    }

    public void logPaySuccess(String price) {
        Bundle bundle = new Bundle();
        // currency is always the literal "Dollar", while price is passed through as the caller's
        // string.
        bundle.putString("currency", "Dollar");
        bundle.putString("price", price);
        app.getFirebaseAnalytics().logEvent("paySuccess", bundle);
        eventLogger.logEvent("paySuccess", bundle);
    }

    public void logPrePay(String price) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "Dollar");
        bundle.putString("price", price);
        eventLogger.logEvent("prePay", bundle);
        app.getFirebaseAnalytics().logEvent("prePay", bundle);
    }

    public void logLogin(String source) {
        // Logging is skipped when either logger is missing. The event name is the source plus
        // "Login", so "phone" gives "phoneLogin".
        if (eventLogger != null && app.getFirebaseAnalytics() != null) {
            eventLogger.logEvent(source + "Login");
            app.getFirebaseAnalytics().logEvent(source + "Login", null);
        }
    }

    public void logSendClanGift() {
        eventLogger.logEvent("sendClanGift");
        app.getFirebaseAnalytics().logEvent("sendClanGift", null);
    }

    public void logSendClanMsg() {
        eventLogger.logEvent("sendClanMsg");
        app.getFirebaseAnalytics().logEvent("sendClanMsg", null);
    }

    public void logJoinFriend() {
        eventLogger.logEvent("joinFriend");
        app.getFirebaseAnalytics().logEvent("joinFriend", null);
    }

    public void logUpMic() {
        eventLogger.logEvent("upMic");
        app.getFirebaseAnalytics().logEvent("upMic", null);
    }

    // No event is logged.
    public void logPlaceholder() {
    }

    // No event is logged.
    public void logReserved() {
    }

    // No event is logged.
    public void logDisabled() {
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AnalyticsHelper() {
    }
}
