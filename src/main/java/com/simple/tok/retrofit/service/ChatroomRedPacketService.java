package com.simple.tok.retrofit.service;

import m.b_2;
import m.y.c_2;
import m.y.e_2;
import m.y.f_2;
import m.y.o;
import m.y.t;

/**
 * A packet is triggered by clanId. Claiming it and reading its details then use the redPacketId.
 */
public interface ChatroomRedPacketService {

    /**
     * 派发红包
     */
    @e_2
    @o("api/chatroom.redPacket.trigger?_v=1.0.2")
    b_2<String> triggetChatroomRedPacket(@c_2("clanId") String clanId);

    /**
     * 领取红包
     */
    @e_2
    @o("api/chatroom.redPacket.get?_v=1.0.2")
    b_2<String> drawChatroomPacket(@c_2("redPacketId") String redPacketId);

    /**
     * 红包明细
     */
    @f_2("api/chatroom.redPacket.info?_v=1.0.2")
    b_2<String> getChatroomRedPacketInfo(@t("redPacketId") String redPacketId);

}
