/*
 * Base for every row in the contacts list: viewType picks how a row is shown and fatherId
 * identifies it, and subclasses fill both.
 */
package com.simple.tok.bean;

public class ContactFather {

    private String viewType;
    private String fatherId;

    public String getFatherId() {
        return this.fatherId;
    }

    public String getViewType() {
        return this.viewType;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
