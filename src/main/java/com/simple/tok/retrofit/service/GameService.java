package com.simple.tok.retrofit.service;

import m.b_2;
import m.y.c_2;
import m.y.e_2;
import m.y.f_2;
import m.y.o;
import m.y.t;

public interface GameService {

    @f_2("api/game.list?_v=1.0.2")
    b_2<String> getAllGame(@t("page")int page);

    @f_2("api/hot.game?_v=1.0.2")
    b_2<String> getHotGame(@t("page")int page);

    /**
     * userId goes out as "id" and rid as "type". inviteMatchUser adds "inviteId".
     */
    @e_2
    @o("api/game.match?_v=1.0.2")
    b_2<String> randomMatchUser(@c_2("id")String userId,@c_2("type")String rid);

    @e_2
    @o("api/game.invite?_v=1.0.2")
    b_2<String> inviteMatchUser(@c_2("id")String userId,@c_2("type")String rid,@c_2("inviteId")String inviteId);

    /**
     * Both scores are strings, sent in "my_chengji" and "fighter_chengji".
     */
    @e_2
    @o("api/game.result?_v=1.0.2")
    b_2<String> uploadGameResult(@c_2("rid")String rid,@c_2("my_chengji")String myScore,@c_2("fighter_chengji")String opScore);

    /**
     * Spin and info are both keyed by the same type value.
     */
    @e_2
    @o("api/slot.machine.spin?_v=1.0.2")
    b_2<String> slotMachineSpin(@c_2("type")String type);

    @f_2("api/slot.machine.info?_v=1.0.2")
    b_2<String> slotMachineInfo(@t("type")String type);
}
