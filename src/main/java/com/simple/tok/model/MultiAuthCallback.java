/*
 * Declares the account operations, each reporting through a typed callback argument rather than a
 * return value. Going online and going offline share PersonStateCallback, and loading and changing
 * the language share LangRegionCallback.
 */
package com.simple.tok.model;

import com.simple.tok.bean.LangRegion;
import com.simple.tok.callback.person.LangCallback;
import com.simple.tok.callback.person.LangRegionCallback;
import com.simple.tok.callback.person.PersonNameCallback;
import com.simple.tok.callback.person.PersonPairCallback;
import com.simple.tok.callback.person.PersonStateCallback;
import com.simple.tok.callback.person.PersonTagCallback;

/**
 * The account operations AuthController runs: platform binding, password recovery, language,
 * online state and logout. Implemented by AccountModel.
 */
public interface MultiAuthCallback {

    void getAccountSecurityInfo(LangCallback callback);

    void loadLangs(LangRegionCallback callback);

    void changeLang(LangRegion langRegion, LangRegionCallback callback);

    void goOnline(PersonStateCallback callback);

    void goOffline(PersonStateCallback callback);

    void logout(PersonPairCallback callback);

    /**
     * Binding takes the platform name with its open id, access token, union id and nickname;
     * unbinding needs only the platform name.
     */
    void bindPlatformAccount(String platform, String openId, String accessToken, String unionId, String nickName,
                             PersonNameCallback callback);

    void unbindPlatformAccount(String platform, PersonNameCallback callback);

    /**
     * Both recovery calls take the mobile with its lac; the verify call adds the new password and
     * the received code.
     */
    void sendFindPasswordCode(String mobile, String lac, PersonTagCallback callback);

    void verifyFindPasswordCode(String mobile, String lac, String password, String verifyCode, PersonTagCallback callback);
}
