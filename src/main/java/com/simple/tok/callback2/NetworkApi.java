/*
 * Declares account and profile operations: mobile login and registration with verification codes,
 * password recovery and reset, tourist and third-party login, binding platform accounts, going
 * online or offline, loading and switching languages, and completing profile info with an uploaded
 * file. Every method returns void and delivers its result through the callback passed last.
 */
package com.simple.tok.callback2;

import com.simple.tok.bean.LangRegion;
import com.simple.tok.callback.person.LangCallback;
import com.simple.tok.callback.person.LangRegionCallback;
import com.simple.tok.callback.person.PersonCallback;
import com.simple.tok.callback.person.PersonDetailCallback;
import com.simple.tok.callback.person.PersonFieldCallback;
import com.simple.tok.callback.person.PersonInfoCallback;
import com.simple.tok.callback.person.PersonNameCallback;
import com.simple.tok.callback.person.PersonPairCallback;
import com.simple.tok.callback.person.PersonStateCallback;
import com.simple.tok.callback.person.PersonTagCallback;

import java.io.File;
import java.util.Map;

public interface NetworkApi {

    void getAccountSecurityInfo(LangCallback callback);

    void loadLangs(LangRegionCallback callback);

    void changeLang(LangRegion langRegion, LangRegionCallback callback);

    /**
     * perfectAccountInfo, perfectPlatAccountInfo and perfectTouristInfo share one signature, a
     * File plus string params, so callers must choose by name.
     */
    void perfectAccountInfo(File file, Map<String, String> params, PersonInfoCallback callback);

    void perfectPlatAccountInfo(File file, Map<String, String> params, PersonInfoCallback callback);

    void perfectTouristInfo(File file, Map<String, String> params, PersonInfoCallback callback);

    void goOnline(PersonStateCallback callback);

    void goOffline(PersonStateCallback callback);

    void touristLogin(PersonDetailCallback callback);

    /**
     * Keeps login values and profile values in two separate maps.
     */
    void loginWithOther(Map<String, String> loginParams, Map<String, String> profileParams, PersonDetailCallback callback);

    void logout(PersonPairCallback callback);

    void login(String mobile, String password, String lac, String deviceId, PersonCallback callback);

    void bindPlatformAccount(String platform, String openId, String accessToken, String unionId, String nickName,
                             PersonNameCallback callback);

    void unbindPlatformAccount(String platform, PersonNameCallback callback);

    void sendFindPasswordCode(String mobile, String lac, PersonTagCallback callback);

    /**
     * The three find-password methods share PersonTagCallback. verifyFindPasswordCode already
     * takes the new password together with the code, while findPassword takes a password but no
     * code.
     */
    void verifyFindPasswordCode(String mobile, String lac, String password, String verifyCode, PersonTagCallback callback);

    void findPassword(String mobile, String password, PersonTagCallback callback);

    /**
     * The registration-related methods share PersonFieldCallback. register needs the verify code,
     * while sendVerificationCode takes only the mobile and lac.
     */
    void register(String mobile, String lac, String password, String verifyCode, PersonFieldCallback callback);

    void sendVerificationCode(String mobile, String lac, PersonFieldCallback callback);

    void setPassword(String mobile, String password, PersonFieldCallback callback);
}
