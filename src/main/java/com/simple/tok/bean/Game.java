/*
 * Describes one game entry within a mixed list of HotData items: an id, a name, a heat value, a
 * picture, a URL and a color, all as strings, plus invite and upload flags and a list of games.
 * The constructor tags each new instance with the type "isGame", so code that reads getType can
 * tell it apart from the other HotData kinds.
 */
package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

/**
 * HotData does not implement Serializable, so Java serialization skips the inherited type and oId.
 * On reading back, HotData's no-arg constructor runs but Game's does not, which leaves type null.
 */
public class Game extends HotData implements Serializable {
    private String gameId;
    private String gameName;
    private String gameHeat;
    private String gamePicUrl;
    private String gameUrl;
    private String gameColor;
    /**
     * Both flags start false until their setters run.
     */
    private boolean isInvite = false;
    private boolean isUploadResult = false;
    private List<Game> list;

    /**
     * The tag is set through setType, so any later setType call can replace "isGame".
     */
    public Game() {
        this.setType("isGame");
    }

    public String getGameColor() {
        return gameColor;
    }

    public String getGameHeat() {
        return gameHeat;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePicUrl() {
        return gamePicUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public List<Game> getList() {
        return list;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public boolean isUploadResult() {
        return isUploadResult;
    }

    public void setGameColor(String gameColor) {
        this.gameColor = gameColor;
    }

    public void setGameHeat(String gameHeat) {
        this.gameHeat = gameHeat;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePicUrl(String gamePicUrl) {
        this.gamePicUrl = gamePicUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public void setList(List<Game> list) {
        this.list = list;
    }

    public void setUploadResult(boolean uploadResult) {
        isUploadResult = uploadResult;
    }

    @Override
    public String toString() {
        // Leaves out list and the inherited type and oId.
        return "Game{" +
                "gameId='" + gameId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameHeat='" + gameHeat + '\'' +
                ", gamePicUrl='" + gamePicUrl + '\'' +
                ", gameUrl='" + gameUrl + '\'' +
                ", gameColor='" + gameColor + '\'' +
                ", isInvite=" + isInvite +
                ", isUploadResult=" + isUploadResult +
                '}';
    }
}
