/*
 * Represents a mentioned user with id, name, gender, avatar and a nested list of further Mentioned
 * entries, and can be passed through an Android Parcel. writeToParcel writes the five fields in a
 * fixed order with ParcelUtils. The Parcel constructor, reached through CREATOR, reads them back
 * in that same order.
 */
package com.simple.tok.domain;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class Mentioned implements Parcelable
{
    private String user_id;
    private String nick_name;
    private String gender;
    private String avatar;
    /**
     * Starts as an empty list, but setMentioneds can replace it with any list, including null.
     */
    private ArrayList<Mentioned> mentioneds = new ArrayList<>();

    public Mentioned()
    {
    }

    /**
     * Reads must stay in the same order as writeToParcel: user_id, nick_name, gender, avatar, then
     * the list. Reordering either side shifts every later field.
     */
    public Mentioned(Parcel in)
    {
        setUser_id(ParcelUtils.readFromParcel(in));
        setNick_name(ParcelUtils.readFromParcel(in));
        setGender(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        setMentioneds(ParcelUtils.readListFromParcel(in, Mentioned.class));
    }

    public String getAvatar()
    {
        return avatar;
    }

    public String getGender()
    {
        return gender;
    }

    public ArrayList<Mentioned> getMentioneds()
    {
        return mentioneds;
    }

    public String getNick_name()
    {
        return nick_name;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public void setMentioneds(ArrayList<Mentioned> mentioneds)
    {
        this.mentioneds = mentioneds;
    }

    public void setNick_name(String nick_name)
    {
        this.nick_name = nick_name;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }


    @Override
    public int describeContents()
    {
        // Zero tells Android that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ParcelUtils.writeToParcel(dest, getUser_id());
        ParcelUtils.writeToParcel(dest, getNick_name());
        ParcelUtils.writeToParcel(dest, getGender());
        ParcelUtils.writeToParcel(dest, getAvatar());
        ParcelUtils.writeToParcel(dest, getMentioneds());
    }

    /**
     * createFromParcel builds through the Parcel constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator()
    {
        @Override
        public Mentioned createFromParcel(Parcel source)
        {
            return new Mentioned(source);
        }

        @Override
        public Mentioned[] newArray(int size)
        {
            return new Mentioned[size];
        }
    };
}
