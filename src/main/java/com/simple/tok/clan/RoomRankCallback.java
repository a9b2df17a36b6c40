package com.simple.tok.clan;

import com.simple.tok.bean.RoomRank;

import java.util.List;

public interface RoomRankCallback {
    /**
     * The own rank comes apart from the ranks list, and totalGold and updateTime are Strings.
     */
    void onRoomRank(boolean isSevenDays, String totalGold, String updateTime, RoomRank myRank, List<RoomRank> ranks);

    void onRoomRankFailed(boolean isSevenDays, String error);
}
