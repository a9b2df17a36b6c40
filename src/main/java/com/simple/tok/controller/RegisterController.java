/*
 * Builds the form maps for three kinds of account completion (phone, third-party platform and
 * tourist) from positional varargs and hands each map to the account model. Missing gender and
 * birthday get defaults, and invite codes that are not all digits are blanked. Before phone
 * registration or a verification-code request it checks the required fields. Each varargs method
 * reads fixed indices, so callers must supply every position or an ArrayIndexOutOfBoundsException
 * is thrown.
 */
package com.simple.tok.controller;

import android.text.TextUtils;

import com.simple.tok.R;
import com.simple.tok.callback.person.PersonFieldCallback;
import com.simple.tok.callback.person.PersonInfoCallback;
import com.simple.tok.callback2.NetworkApi;
import com.simple.tok.model.impl.AccountModel;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterController {

    private NetworkApi repository = new AccountModel();

    /**
     * Expects eight dataArr values in this order: nick name, gender, birthday, invite code, device
     * id, channel, city, language. An empty nick name is left out of the map, while gender and
     * birthday fall back to "male" and "1997-01-01".
     */
    public void registerWithPhone(File file, PersonInfoCallback model, boolean changeNickName,
                                  String... dataArr) {

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("isSend", String.valueOf(changeNickName));
        if (!TextUtils.isEmpty(dataArr[0])) {
            dataMap.put("nick_name", dataArr[0]);
        }
        if (!TextUtils.isEmpty(dataArr[1])) {
            dataMap.put("gender", dataArr[1]);
        }else {
            dataMap.put("gender", "male");
        }
        if (!TextUtils.isEmpty(dataArr[2])) {
            dataMap.put("birthday", dataArr[2]);
        }else {
            dataMap.put("birthday", "1997-01-01");
        }
        // Invite codes must be digits only: "8812" passes, while "88a2" is replaced by an empty
        // string. The replacement is written into dataArr itself, so a caller that passed an array
        // sees the change. An empty code stays empty.
        if (!TextUtils.isEmpty(dataArr[3])){
            Pattern pt = Pattern.compile("[0-9]*");
            Matcher mt = pt.matcher(dataArr[3]);
            LogUtils.i("tag", "邀请码为--------》" + mt);
            if (!mt.matches()) {
                dataArr[3] = "";
            }
        }
        dataMap.put("invite_code", dataArr[3]);
        dataMap.put("device_id", dataArr[4]);
        dataMap.put("channel", dataArr[5]);
        dataMap.put("city", dataArr[6]);
        dataMap.put("lang", dataArr[7]);
        repository.perfectAccountInfo(file, dataMap, model);
    }

    /**
     * Expects thirteen dataArr values in this order: openid, unionid, access token, device id,
     * platform, user name, nickname, gender, birth date, city, channel, invite code, language.
     * Unlike the phone form, the date goes under the key "birth", and an empty user name is left
     * out.
     */
    public void registerWithThirdParty(File file, PersonInfoCallback model,
                                       boolean isUpdateNickName, String... dataArr) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("isSend", String.valueOf(isUpdateNickName));
        dataMap.put("openid", dataArr[0]);
        dataMap.put("unionid", dataArr[1]);
        dataMap.put("access_token", dataArr[2]);
        dataMap.put("device_id", dataArr[3]);
        dataMap.put("platform", dataArr[4]);
        if (!TextUtils.isEmpty(dataArr[5])) {
            // User names longer than eight characters are cut to the first eight, so "abcdefghij"
            // is sent as "abcdefgh".
            if (dataArr[5].length() > 8) {
                dataMap.put("username", dataArr[5].substring(0, 8));
            } else {
                dataMap.put("username", dataArr[5]);
            }
        }
        dataMap.put("nickname", dataArr[6]);
        if (!TextUtils.isEmpty(dataArr[7])) {
            dataMap.put("gender", dataArr[7]);
        }else {
            dataMap.put("gender", "male");
        }
        if (!TextUtils.isEmpty(dataArr[8])) {
            dataMap.put("birth", dataArr[8]);
        }else {
            dataMap.put("birth", "1997-01-01");
        }
        dataMap.put("city", dataArr[9]);
        dataMap.put("channel", dataArr[10]);
        // Applies the same digits-only invite code rule as the phone form, again writing into
        // dataArr.
        if (!TextUtils.isEmpty(dataArr[11])){
            Pattern pt = Pattern.compile("[0-9]*");
            Matcher mt = pt.matcher(dataArr[11]);
            LogUtils.i("tag", "邀请码为--------》" + mt);
            if (!mt.matches()) {
                dataArr[11] = "";
            }
        }
        dataMap.put("invite_code", dataArr[11]);
        dataMap.put("lang", dataArr[12]);
        LogUtils.i("platsign", "lang=" + dataArr[12]);
        repository.perfectPlatAccountInfo(file, dataMap, model);
    }

    /**
     * Expects dataArr in this order: channel, user name, gender, city, language, invite code. No
     * birthday is sent here. Gender defaults to "male" and an empty user name is left out.
     */
    public void completeProfile(File file, PersonInfoCallback model,
                                boolean isChangeName, String... dataArr) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channel", dataArr[0]);
        paramsMap.put("city", dataArr[3]);
        paramsMap.put("lang", dataArr[4]);
        paramsMap.put("isSend", String.valueOf(isChangeName));
        if (!TextUtils.isEmpty(dataArr[2])) {
            paramsMap.put("gender", dataArr[2]);
        }else {
            paramsMap.put("gender", "male");
        }
        if (!TextUtils.isEmpty(dataArr[1])) {
            paramsMap.put("user_name", dataArr[1]);
        }

        if (!TextUtils.isEmpty(dataArr[5])){
            Pattern pt = Pattern.compile("[0-9]*");
            Matcher mt = pt.matcher(dataArr[5]);
            LogUtils.i("tag", "邀请码为--------》" + mt);
            if (!mt.matches()) {
                dataArr[5] = "";
            }
        }
        paramsMap.put("invite_code", dataArr[5]);
        repository.perfectTouristInfo(file, paramsMap, model);
    }

    /**
     * Checks phone number, then verification code, then password, and fails with code "100999" and
     * a hint string for the first empty one. The checks apply only with a non-null callback; with
     * null the request is sent whatever the fields hold.
     */
    public void registerByPhone(String phoneNumber,
                                String mobileLac,
                                String password,
                                String verificationCode,
                                PersonFieldCallback callback) {
        if (TextUtils.isEmpty(phoneNumber) && null != callback) {
            callback.onRegisterFailed("100999", ViewUtils.getString2(R.string.phone_number_hint));
        } else if (TextUtils.isEmpty(verificationCode) && null != callback) {
            callback.onRegisterFailed("100999", ViewUtils.getString2(R.string.verification_code_hint));
        } else if (TextUtils.isEmpty(password) && null != callback) {
            callback.onRegisterFailed("100999", ViewUtils.getString2(R.string.hint_set_password));
        } else {
            repository.register(phoneNumber, mobileLac, password, verificationCode, callback);
        }
    }

    /**
     * An empty phone number fails with "100999" when a callback exists; otherwise the model sends
     * the code.
     */
    public void sendVerifyCode(String phoneNumber, String mobileLac, PersonFieldCallback callback) {
        if (TextUtils.isEmpty(phoneNumber) && null != callback) {
            callback.onCodeSendFailed("100999", ViewUtils.getString2(R.string.phone_number_hint));
        } else {
            repository.sendVerificationCode(phoneNumber, mobileLac, callback);
        }
    }
}
