/*
 * Groups ranking lists under four keys, clan, riche, charm and person, each a list of RankUser,
 * plus a magic list that holds plain strings instead. Every list is null until its setter runs.
 */
package com.simple.tok.bean;

import java.util.List;

public class RankCatalogue {
    private List<RankUser> clan;
    private List<RankUser> riche;
    private List<RankUser> charm;
    private List<RankUser> person;
    /**
     * Unlike the other four lists it holds strings, so code reading it cannot treat its entries as
     * RankUser objects.
     */
    private List<String>magic;

    public List<RankUser> getCharm() {
        return charm;
    }

    public List<RankUser> getClan() {
        return clan;
    }

    public List<String> getMagic() {
        return magic;
    }

    public List<RankUser> getPerson() {
        return person;
    }

    public List<RankUser> getRiche() {
        return riche;
    }

    public void setCharm(List<RankUser> charm) {
        this.charm = charm;
    }

    public void setClan(List<RankUser> clan) {
        this.clan = clan;
    }

    public void setMagic(List<String> magic) {
        this.magic = magic;
    }

    public void setPerson(List<RankUser> person) {
        this.person = person;
    }

    public void setRiche(List<RankUser> riche) {
        this.riche = riche;
    }
}
