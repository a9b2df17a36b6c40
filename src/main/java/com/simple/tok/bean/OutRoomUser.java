/*
 * Records one user leaving a room, in the shape of the JSON sample above the class: room id, user
 * id, a long out time and an isMagic flag.
 */
package com.simple.tok.bean;

/**
 *     {
 *                 "roomId": "",
 *                 "userId": "",
 *                 "outTime": 12345,
 *                 "isMagic": false
 *             }
 */
public class OutRoomUser {
    private String roomId;
    private String userId;
    private long outTime;
    /**
     * Exposed as isMagic and setMagic, so JavaBeans-style naming sees a property called magic;
     * false by default.
     */
    private boolean isMagic;

    public long getOutTime() {
        return outTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMagic() {
        return isMagic;
    }

    public void setMagic(boolean magic) {
        isMagic = magic;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
