/*
 * Serializable entry with an id, avatar, noble string, rank and VIP flag, ordered by rank through
 * Comparable, so sorting a list puts lower rank numbers first.
 */
package com.simple.tok.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Patron implements Serializable, Comparable<Patron> {
    private String _id;
    private String avatar;
    private String noble;
    private int rank;
    private boolean isVip;
    /**
     * The only constructor takes a rank and a VIP flag; id, avatar and noble stay null until their
     * setters run.
     */
    public Patron(int rank, boolean isVip) {
        this.rank = rank;
        this.isVip = isVip;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNoble() {
        return noble;
    }

    public int getRank() {
        return rank;
    }

    public String get_id() {
        return _id;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNoble(String noble) {
        this.noble = noble;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "Patron{" +
                "_id='" + _id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", noble='" + noble + '\'' +
                ", rank=" + rank +
                ", isVip=" + isVip +
                '}';
    }

    /**
     * Subtracts the ranks, so rank 2 against rank 5 gives -3 and the first sorts ahead. Only rank
     * counts, so two patrons with equal rank compare as 0 whatever their ids.
     */
    @Override
    public int compareTo(@NonNull Patron o) {
        return this.rank-o.getRank();
    }
}
