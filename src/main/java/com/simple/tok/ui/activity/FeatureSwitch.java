package com.simple.tok.ui.activity;

import android.text.TextUtils;

import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Person;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.AppConfig;

import java.io.File;

/**
 * What the screens share about the app and its user: the server's feature switches (held by
 * BaseApp), the user's language, saving a signed-in user, and the folder picked photos are
 * written to.
 */
final class FeatureSwitch {

    /** The photo folder once ensureStorage has made it. */
    static final TempFileStore tempFileStore = new TempFileStore();

    private FeatureSwitch() {
    }

    /** Loads the server's feature switches again, as at each start. */
    static void reset() {
        BaseApp.getInstance().fetchSystemConfig();
    }

    static boolean isGiftEnabled() {
        return BaseApp.getInstance().getGiftEnabled();
    }

    static boolean isVideoCallEnabled() {
        return BaseApp.getInstance().isVideoCallEnabled();
    }

    static boolean isAudioCallEnabled() {
        return BaseApp.getInstance().isVoiceCallEnabled();
    }

    /** Paying is hidden while the store build switch is off. */
    static boolean isChargeEnabled() {
        return BaseApp.getInstance().getOppoEnabled();
    }

    /** The user's language, else the language region stored at sign-in. */
    static String getLanguage() {
        return !TextUtils.isEmpty(InfoDetail.lang) ? InfoDetail.lang
                : LoginStore.getInstance(BaseApp.getInstance()).getLangRegion();
    }

    /** Keeps a signed-in user and the credentials, for the next start and the main screen. */
    static void saveUserInfo(Person person, String mobile, String password) {
        BaseApp.getInstance().saveLoginInfo(person, mobile, password);
    }

    static void requestUserInfo(boolean saveLevel, BaseApp.UserInfoCallback callback) {
        BaseApp.getInstance().fetchUserInfo(saveLevel, callback);
    }

    /** Makes the folder that picked and taken photos are written to. */
    static void ensureStorage() {
        File dir = new File(AppConfig.getTempDirPath());
        if (dir.exists() || dir.mkdirs()) {
            tempFileStore.dir = dir;
        }
    }

    static final class TempFileStore {
        private File dir;

        File getFile() {
            return dir;
        }
    }
}
