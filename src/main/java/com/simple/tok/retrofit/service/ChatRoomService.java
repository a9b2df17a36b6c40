package com.simple.tok.retrofit.service;

import m.b_2;
import m.y.c_2;
import m.y.e_2;
import m.y.o;

/**
 * 聊天室相关接口
 */
public interface ChatRoomService {

    /**
     * 记录进入房间
     */
    @e_2
    @o("api/chatroom.join?_v=1.0.2")
    b_2<String> recordJoinRoom(@c_2("clanId") String clanId);

    /**
     * 记录退出房间
     */
    @e_2
    @o("api/chatroom.signout?_v=1.0.2")
    b_2<String> recordExitRoom(@c_2("clanId") String clanId);
}
