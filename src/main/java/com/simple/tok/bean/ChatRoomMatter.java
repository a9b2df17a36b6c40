/*
 * Pairs a resource id with a kind from the nested MatterType enum and with a web address and a
 * class name. The single constructor sets all four values, and setters can change each one.
 */
package com.simple.tok.bean;

public class ChatRoomMatter {
    private int resId;
    /**
     * The WEB initializer is replaced by whatever the constructor receives, including null.
     */
    private MatterType matterType = MatterType.WEB;
    private String webUrl;
    private String className;

    public ChatRoomMatter(int resId, MatterType matterType, String webUrl, String className) {
        this.resId = resId;
        this.matterType = matterType;
        this.webUrl = webUrl;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public MatterType getMatterType() {
        return matterType;
    }

    public int getResId() {
        return resId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMatterType(MatterType matterType) {
        this.matterType = matterType;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Only these three kinds exist, so code that branches on this enum must handle each of them.
     */
    public enum MatterType {
        WEB,
        ACTIVITY,
        DIALOG
    }
}
