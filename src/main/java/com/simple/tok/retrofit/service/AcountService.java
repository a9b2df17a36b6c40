package com.simple.tok.retrofit.service;

import j.y;

import java.util.List;
import java.util.Map;

import m.b_2;
import m.y.c_2;
import m.y.d_2;
import m.y.e_2;
import m.y.f_2;
import m.y.l_2;
import m.y.o;
import m.y.q;
import m.y.t;
import m.y.u;

/**
 * Every path carries the fixed query "_v=1.0.2". Map-based calls send the caller's map as fields,
 * and the signup info calls take a prebuilt part list.
 */
public interface AcountService {

    @e_2
    @o("api/login?_v=1.0.2")
    b_2<String> acountLogin(@d_2 Map<String, String> params);


    @e_2
    @o("api/signup.mobile?_v=1.0.2")
    b_2<String> registerAcount(@d_2 Map<String, String> params);

    @l_2
    @o("api/signup.info?_v=1.0.2")
    b_2<String> perfectAcountInfo(@q List<y.b_2> params);

    @l_2
    @o("api/signup/onetap?_v=1.0.2")
    b_2<String> perfectTouristInfo(@q List<y.b_2> params);

    @l_2
    @o("api/platform.signup?_v=1.0.2")
    b_2<String> perfectPlatAcountInfo(@q List<y.b_2> params);

    @e_2
    @o("api/signup.sms?_v=1.0.2")
    b_2<String> sendVerificationCode(@d_2 Map<String, String> params);

    @e_2
    @o("api/signup.password?_v=1.0.2")
    b_2<String> setAcountPassword(@d_2 Map<String, String> params);

    /**
     * 通过手机号找回密码
     */
    @e_2
    @o("api/findpwd.mobile?_v=1.0.2")
    b_2<String> verificationAcountByFindPwd(@d_2 Map<String, String> params);

    /**
     * 校验找回密码时收到的验证码
     */
    @e_2
    @o("api/findpwd.sms?_v=1.0.2")
    b_2<String> verificationCodeByFindPwd(@d_2 Map<String, String> params);

    /**
     * 设置新密码
     */
    @e_2
    @o("api/findpwd.reset?_v=1.0.2")
    b_2<String> findPassword(@d_2 Map<String, String> params);

    /**
     * Unlike the other map-based calls here, this one sends its map as query parameters.
     */
    @f_2("api/signup/onetap.pre?_v=1.0.2")
    b_2<String> touristLogin(@u Map<String, String> params);

    @e_2
    @o("api/platform.login?_v=1.0.2")
    b_2<String> otherLogin(@d_2 Map<String, String> params);

    /**
     * 绑定第三方账号
     */
    @e_2
    @o("api/bindplatform?_v=1.0.2")
    b_2<String> bindPlatformAccount(@c_2("platform") String platform, @c_2("openid") String openid,@c_2("access_token")String access_token,@c_2("unionid") String unionid,@c_2("nick_name")String nick_name);


    /**
     * 当前已绑定的账号信息
     */
    @f_2("api/account.security?_v=1.0.2")
    b_2<String> getAccountSecurityInfo();

    /**
     * 解绑第三方账号
     */
    @e_2
    @o("api/unbind?_v=1.0.2")
    b_2<String> unBindPlatformAccount(@c_2("platform") String platform);

    /**
     * The device id is passed explicitly as the "UDID" query value.
     */
    @f_2("api/logout?_v=1.0.2")
    b_2<String> acountLogout(@t("UDID")String udid);

    @f_2("api/lang?_v=1.0.2")
    b_2<String> getAllLangs();

    /**
     * init is sent as the field "init" alongside source and lang.
     */
    @e_2
    @o("api/lang?_v=1.0.2")
    b_2<String> changeLang(@c_2("init") boolean init,@c_2("source") String source, @c_2("lang")String lang);
    /**
     * 请求上线
     *
     * @param udid  设备id
     * @return 上线结果
     */
    @e_2
    @o("api/my.status?_v=1.0.2")
    b_2<String> requestOnline(@c_2("UDID") String udid, @c_2("status") String type);

    /**
     * 请求下线
     *
     * @param udid  设备id
     * @param type 设备当前状态
     * @return 下线结果
     */
    @e_2
    @o("api/my.status?_v=1.0.2")
    b_2<String> requestOffline(@c_2("UDID") String udid, @c_2("status") String type);

}
