package com.simple.tok.retrofit.service;

import m.b_2;
import m.y.f_2;
import m.y.t;

public interface CommonService {

    /**
     * 获取区域码表
     */
    @f_2("api/signup.areaCode?_v=1.0.2")
    b_2<String> getAreaInfo();

    /**
     * type is passed straight through as a query value, and the body comes back as a raw String.
     */
    @f_2("api/effect.images?_v=1.0.2")
    b_2<String> getSplashImg(@t("type") String type);

    /**
     * 检查升级
     */
    @f_2("api/update?_v=1.0.2")
    b_2<String> checkUpdate(@t("platform")String platform,@t("version")String version);

    /**
     * 获取所有的国家信息
     */
    @f_2("clan/country.list?_v=1.0.2")
    b_2<String> getAllCountry(@t("lang")String lang);

}
