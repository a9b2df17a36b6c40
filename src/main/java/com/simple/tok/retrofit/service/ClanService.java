package com.simple.tok.retrofit.service;

import j.y;

import java.util.List;
import java.util.Map;

import m.b_2;
import m.y.c_2;
import m.y.d_2;
import m.y.e_2;
import m.y.f_2;
import m.y.l_2;
import m.y.o;
import m.y.q;
import m.y.t;

/**
 * Every path carries "_v=1.0.2". Several arguments go out under other names: getHotClan sends lang
 * as "type". updateClanVerify, exitClan and dissolveClan send lobbyId as "clan_id".
 * editClanWelcome sends greeing as "greeting".
 */
public interface ClanService {

    /**
     * 热门公会
     */
    @f_2("api/found?_v=1.0.2")
    b_2<String> getHotClan(@t("page") int page, @t("type") String lang);

    /**
     * 热门图片公会
     */
    @f_2("api/found.clan?_v=1.0.2")
    b_2<String> getHotPicClan(@t("page") int page);

    /**
     * 公会列表
     */
    b_2<String> getClanList();

    /**
     * 公会概览
     */
    b_2<String> getClanSummary();

    /**
     * 推荐的公会列表
     */
    @f_2("clan/recommend.list?_v=1.0.2")
    b_2<String> getRecommendApplyClan(@t("lang") String lang,@t("page") int page);

    /**
     * 公会添加名称
     */
    @l_2
    @o("clan/save?_v=1.0.2")
    b_2<String> editClanInfo(@q List<y.b_2> params);


    /**
     * 创建公会
     */
    @l_2
    @o("clan/create?_v=1.0.2")
    b_2<String> createClan(@q List<y.b_2> params);


    /**
     * 根据公会id加载公会详情
     */
    @f_2("clan/detail?_v=1.0.2")
    b_2<String> getClanDetail(@t("user_id") String userId,@t("clan_id")String clanId);

    /**
     * All ids go in the single "clan_ids" string, so joining several ids is up to the caller.
     */
    @f_2("clan/batch?_v=1.0.2")
    b_2<String> getClanById(@t("clan_ids") String clanIds);

    /**
     * 关注或取消关注公会
     */
    @e_2
    @o("clan/follow?_v=1.0.2")
    b_2<String> followOrCancelClan(@c_2("clan_id")String clanId,
                                @c_2("user_id")String userId,@c_2("action")String action);

    /**
     * 申请加入公会
     */
    @e_2
    @o("clan/apply?_v=1.0.2")
    b_2<String> applyJoinClan(@d_2 Map<String,String> maps);

    /**
     * 会长或者管理员可以踢人
     */
    @e_2
    @o("clan/kick?_v=1.0.2")
    b_2<String> kickMemberByClan(@c_2("user_id")String user_id,@c_2("kick_user_id")String kickUserId,@c_2("clan_id")String clanId);

    /**
     * 会长设置管理员
     */
    @e_2
    @o("clan/promotion?_v=1.0.2")
    b_2<String> promotionMemberByClan(@c_2("user_id")String user_id,@c_2("p_user_id")String p_user_id,@c_2("clan_id")String clanId);

    /**
     * Mirrors promotionMemberByClan: the acting user goes in "user_id" and the target in
     * "d_user_id".
     */
    @e_2
    @o("clan/demote?_v=1.0.2")
    b_2<String> demoteMemberByClan(@c_2("user_id")String user_id,@c_2("d_user_id")String d_user_id,@c_2("clan_id")String clanId);

    /**
     * 切换是否加入公会要验证
     */
    @e_2
    @o("clan/apply.switch?_v=1.0.2")
    b_2<String> updateClanVerify(@c_2("user_id")String id, @c_2("clan_id")String lobbyId, @c_2("switch")String status);

    //退出公会
    @e_2
    @o("clan/exit?_v=1.0.2")
    b_2<String> exitClan(@c_2("user_id")String id, @c_2("clan_id")String lobbyId);

    //解散公会
    @e_2
    @o("clan/dissolve?_v=1.0.2")
    b_2<String> dissolveClan(@c_2("user_id")String id, @c_2("clan_id")String lobbyId);

    //置顶公会
    @e_2
    @o("clan/stick?_v=1.0.2")
    b_2<String> stickClan(@c_2("clan_id")String clanId, @c_2("user_id")String userId);

    /**
     * 编辑公会欢迎语
     */
    @e_2
    @o("clan/greeting?_v=1.0.2")
    b_2<String> editClanWelcome(@c_2("user_id")String userId, @c_2("clan_id")String clanId, @c_2("greeting")String greeing);


    /**
     * 获取房间排行榜
     */
    @f_2("api/chatroom.rank.gold?_v=1.0.2")
    b_2<String> getRoomRankList(@t("clanId")String clanId,@t("type")String type);


    /**
     * 发送邀请加入公会
     */
    @e_2
    @o("clan/invite.join?_v=1.0.2")
    b_2<String> sendInviteJoinMsg(@c_2("clanId")String clanId,@c_2("sendUserId")String sendUserId, @c_2("receiverUserId")String receiverUserId, @c_2("type")String type);

}
