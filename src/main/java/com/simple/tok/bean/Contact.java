/*
 * Holds one phone-book entry: its id, a phone number, a display name and an optional photo Uri.
 * The constructor sets both fatherId and viewType to "contact", so in a mixed ContactFather list
 * these entries can be told apart from ContactFriend rows, whose viewType starts as "normal".
 */
package com.simple.tok.bean;

import android.net.Uri;

public class Contact extends ContactFather {

    private String contactId;
    private String contactNum;
    private String contactName;
    /**
     * Stays null when the phone row has no photo id above zero, as readPhoneContacts leaves it.
     */
    private Uri contactImg;

    public Contact(){
        setFatherId("contact");
        setViewType("contact");
    }

    public String getContactId() {
        return this.contactId;
    }

    public Uri getContactImg() {
        return this.contactImg;
    }

    public String getContactName() {
        return this.contactName;
    }

    public String getContactNum() {
        return this.contactNum;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactImg(Uri contactImg) {
        this.contactImg = contactImg;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    /**
     * Adds no behaviour; it passes the value straight to ContactFather.
     */
    @Override
    public void setViewType(String viewType) {
        super.setViewType(viewType);
    }
}
