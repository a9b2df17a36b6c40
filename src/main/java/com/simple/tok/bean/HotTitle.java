/*
 * A HotData entry tagged "isTitle" that holds a title, a description, an identification string, an
 * image resource id and two display flags.
 */
package com.simple.tok.bean;

public class HotTitle extends HotData {
    private String title;
    /**
     * Both display flags start false until their setters run.
     */
    private boolean isViewDisplay = false;
    private String identification;
    private boolean isDisplayRight = false;
    private String titleDesc;
    /**
     * An int resource id that is 0 until set; Android uses 0 to mean no resource.
     */
    private int imgResId;


    public HotTitle() {
        this.setType("isTitle");
        // A placeholder, so getTitle returns non-null text until setTitle replaces it.
        this.title = "title";
    }

    public String getIdentification() {
        return identification;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public boolean isDisplayRight() {
        return isDisplayRight;
    }

    public boolean isViewDisplay() {
        return isViewDisplay;
    }

    public void setDisplayRight(boolean displayRight) {
        isDisplayRight = displayRight;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    @Override
    public void setType(String type) {
        super.setType(type);
    }

    public void setViewDisplay(boolean viewDisplay) {
        isViewDisplay = viewDisplay;
    }
}
