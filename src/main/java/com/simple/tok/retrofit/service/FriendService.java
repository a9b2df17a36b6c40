package com.simple.tok.retrofit.service;

import m.b_2;
import m.y.c_2;
import m.y.e_2;
import m.y.f_2;
import m.y.h_2;
import m.y.o;
import m.y.t;

/**
 * getFriends and sendFriendAnyRequest share "api/friend". The recommend list and its delete share
 * one path, and the delete sends "_id" with method DELETE and a body. getFacebookFriendByApp sends
 * phoneList as "fb_ids".
 */
public interface FriendService {

    /**
     * 搜索添加附近的推荐的朋友
     */
    @f_2("api/friend/recommend?_v=1.0.2")
    b_2<String> getRecommendFriend(@t("page") int page);

    /**
     * 通讯录搜索好友
     */
    @f_2("api/friend/contact?_v=1.0.2")
    b_2<String> getContactFriendByApp(@t("phone_list") String phoneList);


    /**
     * 通过facebook搜索好友
     */
    @f_2("api/friend/facebook?_v=1.0.2")
    b_2<String> getFacebookFriendByApp(@t("fb_ids") String phoneList);


    /**
     * 获取好友列表
     */
    @f_2("api/friend?_v=1.0.2")
    b_2<String> getFriends(@t("page") int page, @t("type") String type);

    /**
     * 添加好友，取关好友，拉黑，取消拉黑
     */
    @e_2
    @o("api/friend?_v=1.0.2")
    b_2<String> sendFriendAnyRequest(@c_2("to")String id, @c_2("type")String type);

    /**
     * 删除推荐好友
     */
    @e_2
    @h_2(path = "api/friend/recommend?_v=1.0.2",hasBody = true,method = "DELETE")
    b_2<String> deleteRecommendFriend(@c_2("_id") String _id);
}
