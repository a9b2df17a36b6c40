/*
 * Base type for mixed list items: a type tag that each subclass constructor sets, and an oId that
 * HotApprentice, HotMaster and HotUserInfo replace by overriding getoId.
 */
package com.simple.tok.bean;

public class HotData {

    /**
     * 数据类型标记
     * isTitle
     * isGame
     * isGuideRecommend
     * isHotUser
     * isNewComer
     */
    private String type;
    /**
     * Read back by getoId only in subclasses that do not override it.
     */
    private String oId;


    public String getType() {
        return type;
    }

    public String getoId() {
        return oId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }
}
