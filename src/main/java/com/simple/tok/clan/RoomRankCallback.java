package com.simple.tok.clan;

import com.simple.tok.bean.RoomRank;

import java.util.List;

public interface RoomRankCallback {
    /**
     * The guardian comes apart from the ranks list, and myRank is a String, not an int.
     */
    void onRoomRank(boolean success, String user, String myRank, RoomRank guardian, List<RoomRank> ranks);

    void onRoomRankResult(boolean success, String user);
}
