package com.simple.tok.bean;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One entry of a ranking. A rank response has the same shape: list holds the ranked entries and
 * mine the current user's own entry. rank counts from 0 for the first place, and entries sort by
 * it, first place first. A blank entry (the padding of a short board's first three) shows no
 * gender and level 0.
 */
public class RankUser implements Comparable<RankUser> {
    private String name;
    private String avatar;
    private String gender = "";
    private String level = "0";
    private String exp;
    private String score;
    private String distance;
    private int rank;
    private RankUser mine;
    private List<RankUser> list;

    public String getAvatar() {
        return avatar;
    }

    public String getDistance() {
        return distance;
    }

    public String getExp() {
        return exp;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public List<RankUser> getList() {
        return list;
    }

    public RankUser getMine() {
        return mine;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    @Override
    public int compareTo(@NonNull RankUser other) {
        return Integer.compare(rank, other.rank);
    }
}
