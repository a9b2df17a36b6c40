/*
 * Keeps the state of a nine-seat voice room in one shared instance: who sits on each seat, the
 * open, closed and banned flag of each seat, and the clan roster (chief, deputies, admins,
 * members) used to rank users. Callers write this state through the setters and updateClanMembers.
 * They then call the decision methods (clickMic, findCommonMic, findInviteMic, checkUserAction,
 * checkMemberMic, checkSelfMic, tryTakeFreeMic), which answer through callback interfaces instead
 * of return values. Ranks are compared as plain integers (10 visitor, 11 member, 116, 117, 1020).
 * Acting on another user needs a rank that is not 10 and is above theirs. The class also builds
 * and sends join, gift, magic and world messages through ChatRoomManager, turns verified charm,
 * wealth and level data into badge codes, and converts between ChatRoomUser and
 * MicStausList.UserBean.
 */
package com.simple.tok.room;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.Mentioned;
import com.simple.tok.domain.MicStausList;
import com.simple.tok.domain.MicStausList.UserBean;
import com.simple.tok.ui.message.ChatRoomGiftMessage;
import com.simple.tok.ui.message.ChatRoomJoinMessage;
import com.simple.tok.ui.message.ChatRoomMagicMessage;
import com.simple.tok.ui.message.ChatRoomWorldMessage;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.ViewUtils;
import com.simple.tok.utils.LogUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomMicManager {
    /**
     * Shared instance, created lazily by getInstance and dropped by clearInstance; every caller
     * sees the same seat arrays and roster through it.
     */
    private static RoomMicManager instance;

    /**
     * Creates the instance on first use; the private constructor runs initState, so a new instance
     * starts with all nine seats empty and open.
     */
    public static RoomMicManager getInstance() {
        if (instance == null) {
            instance = new RoomMicManager();
        }
        return instance;
    }


    /**
     * Linear search by id in the given room list. When nothing matches, the fresh ChatRoomUser
     * built above is converted instead, so a UserBean is returned either way and never null;
     * targetId must be non-null.
     */
    private MicStausList.UserBean findMicUserBean(List<ChatRoomUser> usersBeanList, String targetId) {
        ChatRoomUser userBean = new ChatRoomUser();
        for (int i = 0; i < usersBeanList.size(); i++) {
            if (targetId.equals(usersBeanList.get(i).get_id())) {
                userBean = usersBeanList.get(i);
                break;
            }
        }
        return toMicUserBean(userBean);
    }

    //麦上用户信息
    private MicStausList.UserBean[] micUsers;
    //麦位状态，默认开麦，为true
    private boolean[] micStates;
    //麦状态，是否关麦，true为关麦
    private boolean[] micClosed;
    //麦状态，是否禁麦，true为禁麦
    private boolean[] micBanned;
    //族长
    private ClanMember chief;
    //副族长
    private List<ClanMember> deputyChiefs;
    //管理员
    private List<ClanMember> superAdmins;
    //族员
    private List<ClanMember> members;

    /**
     * Seats normalMicStart..normalMicEnd (5 to 8) are the only ones a visitor (identity 10) is
     * offered. getFreeMicIndex scans 0..normalMicEnd, so with 8 it covers every seat.
     */
    private int normalMicStart = 5;
    private int normalMicEnd = 8;

    /**
     * Result of findInviteMic: onFound gets a free seat index, onFail gets a localized message
     * saying why no seat was given.
     */
    public interface UpMicCallback {
        void onFound(int position);

        void onFail(String errorMsg);
    }

    /**
     * Result of findCommonMic. For a visitor, several onNoFreeMic calls can arrive before
     * onUpCommonMic, because each unusable seat in 5 to 8 reports one.
     */
    public interface MicUpCallback {
        void onUpMic(int index);

        void onNoFreeMic(boolean isToast);

        void onUpCommonMic(int usedPosition);

        void onAlreadyOnMic();
    }

    /**
     * Result of clickMic; exactly one method is called per click.
     */
    public interface MicClickCallback {
        void onAlreadyOnMic();

        void onUpMic(int position);

        void onManageMic(boolean micClosed, boolean micBanned);

        void onClickUser(boolean micClosed, boolean micBanned);

    }

    /**
     * Result of checkMemberMic. Positions are -1 when the user holds no seat, and the flags then
     * come from the out-of-range defaults (false).
     */
    public interface MicMemberCallback {

        void onShowMember(String clanId,
                                      boolean isOnMicSelf,
                                      int selfPosition,
                                      boolean isSelf,
                                      boolean isMicClosed,
                                      boolean isMicBanned,
                                      boolean isOnMic);

        void onCheckMember(
                String clanId,
                boolean isOnMicOther,
                int otherPosition,
                boolean isMicClosed,
                boolean isMicBanned,
                boolean isSelf,
                boolean isOnMic);
    }

    /**
     * Result of checkUserAction: self, a user the caller outranks, or anyone else.
     */
    public interface PermissionCallback {
        void onShowSelf(String clanId);

        void onCheckStatus(String clanId);

        void onShowOther(String clanId);

    }

    /**
     * Result of checkSelfMic; onResumeMic may come before onCheckResult in the same call.
     */
    public interface SelfMicCallback {
        void onResumeMic(String clanId, int index);

        void onCheckResult(boolean isExit);

    }

    /**
     * Result of tryTakeFreeMic; called only when the given seat passes its check, otherwise
     * nothing is called.
     */
    public interface OnFreeMicCallback {
        void onOccupiedMic(int index);
    }


    private RoomMicManager() {
        initState();
    }


    /**
     * Rebuilds all four seat arrays with nine slots each (indices 0 to 8): no occupant, micStates
     * true, not closed, not banned. It also empties the member, deputy and admin lists, but chief
     * keeps its previous value. Every method that indexes the arrays relies on this length of
     * nine.
     */
    public void initState() {
        micUsers = new MicStausList.UserBean[9];
        micStates = new boolean[9];
        micClosed = new boolean[9];
        micBanned = new boolean[9];
        for (int i = 0; i < 9; i++) {
            micUsers[i] = null;
            micStates[i] = true;
            micClosed[i] = false;
            micBanned[i] = false;
        }
        members = new ArrayList<>();
        deputyChiefs = new ArrayList<>();
        superAdmins = new ArrayList<>();
    }

    /***
     * 判断用户是否在列表中
     * @param userId
     * @param userList
     * @return
     */
    public boolean isStillInRoom(String userId, List<String> userList) {
        // Empty ids and the value "n", compared ignoring case, are treated as not present before
        // the list is searched.
        if (TextUtils.isEmpty(userId) || userId.equalsIgnoreCase("n")) return false;
        if (userList == null || userList.size() <= 0) return false;

        for (int i = 0; i < userList.size(); i++) {
            if (userId.equals(userList.get(i))) return true;
        }
        return false;
    }


    //身份等级:
    //10             未知身份 默认为游客
    //11             普通成员
    //116            部落副族长
    //117            部落族长
    //1020           管理员

    /***
     * 长按麦后判断是否可点
     * @param roomUser 被点的用户
     * @param clanId 家族id
     * @param identity 当前用户的权限
     * @param isAdmin 是否是管理员
     * @param callback 回调结果
     */
    public void checkUserAction(ChatRoomUser roomUser, String clanId, int identity, boolean isAdmin, PermissionCallback callback) {

        // The clicked user's id must be non-null here. If roomUser is null, none of the callbacks
        // runs.
        if (roomUser != null && roomUser.get_id().equals(RongIM.getInstance().getCurrentUserId())) {
            callback.onShowSelf(clanId);
        } else {
            if (roomUser != null) {
                //同时拥有管理员和族长的话,参与判别的等级值按照管理员的来
                int currentIdentity = identity;
                //如果是系统管理员
                if (isAdmin) {
                    // Admin rank overrides the passed identity, so an admin who is also chief
                    // compares as 1020. Example: identity 117 against a target ranked 116 gives
                    // onCheckStatus, while 11 against 11 gives onShowOther because the comparison
                    // is strictly greater.
                    currentIdentity = 1020;
                }
                //显示不是管理员,房人可点,游客不可点
                if (currentIdentity != 10 && currentIdentity > getPermission(roomUser.get_id())) {
                    callback.onCheckStatus(clanId);
                } else {//不让点
                    callback.onShowOther(clanId);
                }
            }


        }
    }

    /***
     * 判断用户权限
     * @param userId
     * @return
     */
    public int getPermission(String userId) {
        // Empty ids rank as visitor without a roster lookup.
        if (TextUtils.isEmpty(userId)) {
            LogUtils.log("tag", "判断对方权限时 userid 为 null");
            return 10;
        }

        //系统管理员
        if (superAdmins != null && superAdmins.size() > 0) {
            // Admins are checked first, so a user listed both as admin and as chief or member
            // ranks 1020. The remaining checks follow in falling rank order, and the first match
            // wins.
            for (int i = 0; i < superAdmins.size(); i++) {
                if (userId.equals(superAdmins.get(i).getUser_id())) {
                    return 1020;
                }
            }
        }

        //族长
        if (chief != null && userId.equals(chief.getUser_id()))
            return 117;
        //副族长
        if (deputyChiefs != null && deputyChiefs.size() > 0) {
            for (int i = 0; i < deputyChiefs.size(); i++) {
                if (userId.equals(deputyChiefs.get(i).getUser_id()))
                    return 116;
            }
        }
        //族成员
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                if (userId.equals(members.get(i).getUser_id()))
                    return 11;
            }
        }
        //本房人员
        return 10;
    }

    /**
     * Rank of a user as getPermission gives it, or 10 (visitor) once the user is no longer among
     * roomUserIds.
     */
    public int getUserIdentity(String userId, List<String> roomUserIds) {
        // Example: a member (11) who has left the room ranks 10, so checks such as checkUserAction
        // stop treating them as a clan member.
        return isStillInRoom(userId, roomUserIds) ? getPermission(userId) : 10;
    }

    /**
     * Same result as isUserOnMic; both scan micUsers by id.
     */
    public boolean isOnMic(String userId) {
        return isUserOnMic(userId);
    }

    /**
     * Same as findMicIndex: lowest seat index holding the id, or -1.
     */
    public int getMicIndex(String userId) {
        return findMicIndex(userId);
    }

    /***
     * 从房间人里面删除，返回删除的用户(房间 麦上)
     * @param users
     * @param userId
     * @return
     */
    public ChatRoomUser removeRoomUser(List<ChatRoomUser> users, String userId) {

        // Null or empty lists give null without a search. Entries and userId must otherwise be
        // non-null for the equals call.
        if (users == null || users.size() <= 0)
            return null;


        for (ChatRoomUser user : users) {
            if (user.get_id().equals(userId)) {
                // Returning right after the remove stops the for-each loop before it advances over
                // the changed list. Only the first matching entry is removed.
                users.remove(user);
                return user;
            }
        }
        return null;
    }

    /***
     * 判断自己是否在麦上
     * @param clanId
     */
    public void checkSelfMic(String clanId, SelfMicCallback callback) {
        //先判断自己是否在麦上
        boolean onMic = isUserOnMic(RongIM.getInstance().getCurrentUserId());
        // When on a seat, onResumeMic(clanId, index) runs first, then onCheckResult(false) is
        // always called as well; onCheckResult(true) is used only when the user holds no seat.
        if (onMic) {
            // Both this lookup and the check above scan the same array with the same id, so a
            // seated user gets a real index here.
            int micIndex = findMicIndex(RongIM.getInstance().getCurrentUserId());
            if (micIndex != -1) {
                callback.onResumeMic(clanId, micIndex);
            }
            callback.onCheckResult(false);
        } else {
            //回调麦上状态
            callback.onCheckResult(true);
        }
    }

    /**
     * 发送用户进入房间的消息
     *
     * @param clanId
     */
    public void initMicList(String clanId) {
        //坐骑图片url、 等级
        String nobleType = "";
        //贵族
        if (InfoDetail.noble != null)
            nobleType = InfoDetail.noble.getNoble_type();

        // The vehicle branch is chosen only when a current vehicle exists with a non-empty vehicle
        // id; otherwise the three vehicle fields are sent as empty strings. Both branches send the
        // same noble type, which is empty when InfoDetail.noble is null.
        if (InfoDetail.nowDrivier != null && !TextUtils.isEmpty(InfoDetail.nowDrivier.getVehicle_id()))
            ChatRoomManager.sendJoinMessage(clanId, ChatRoomJoinMessage.obtain(
                    "\u6682\u65f6\u4e0d\u7528\u6b64\u5b57\u6bb5",
                    "",
                    InfoDetail.gender,
                    InfoDetail.nowDrivier.getVehicle_id(),
                    InfoDetail.nowDrivier.getGrade() + ""
                    , InfoDetail.nowDrivier.getImage()
                    , nobleType
            ));
        else
            ChatRoomManager.sendJoinMessage(clanId, ChatRoomJoinMessage.obtain(
                    "\u6682\u65f6\u4e0d\u7528\u6b64\u5b57\u6bb5",
                    "",
                    InfoDetail.gender,
                    "",
                    ""
                    , ""
                    , nobleType));//贵族
    }


    /**
     * 发送超级魔法的消息到房间
     *
     * @param user
     * @param user_id
     * @param magic_id
     * @param clan_id
     * @param clan_name
     * @param magic_result
     * @param magic_effect
     * @param type
     * @param value
     */
    public void sendMagicMessage(UserDetail user, String user_id, String magic_id, String cover, String clan_id, String clan_name,
                                 String magic_result, String magic_effect, String type, String value, String sendResult) {
        // The avatar and cover pass through ApiUrls.buildImageUrl; the remaining values go to the
        // ChatRoomMagicMessage constructor positionally. The local InfoDetail.gender is sent as
        // gender and user.gender as receive_gender, so the argument order must match that
        // constructor.
        String present_url = ApiUrls.buildImageUrl(user.avatar);//我头像
        String receive_nickname = user.nick_name;//我自己的名字
        String gender = InfoDetail.gender;//我自己的性别
        String receive_gender = user.gender; //我的性别
        String thum = ApiUrls.buildImageUrl(cover);//我的礼物头像
        ChatRoomMagicMessage magicMessage = new ChatRoomMagicMessage(gender, user_id, present_url, receive_nickname, receive_gender, thum,
                magic_effect, magic_id, clan_id, clan_name, sendResult, magic_result, type, value);
        ChatRoomManager.sendMagicMessage(magicMessage);
    }

    /***
     * @param user         接收人个人信息
     * @param clanId
     * @param sendMsgNormal
     */
    public void sendGift(UserDetail user, String clanId,
                                String... sendMsgNormal) {
        // sendMsgNormal must hold at least seven strings, or this throws
        // ArrayIndexOutOfBoundsException. Entry 0 is passed first and entry 1 is turned into an
        // image URL; entries 2 to 6 are passed as they are.
        ChatRoomGiftMessage giftMessage
                = new ChatRoomGiftMessage(sendMsgNormal[0],
                ApiUrls.buildImageUrl(user.avatar),  //接收人头像url
                user.nick_name,                 //接收人名字
                user.gender,                 //性别
                ApiUrls.buildImageUrl(sendMsgNormal[1]),  //gift_id查url
                InfoDetail.gender,//发送人，自己性别
                sendMsgNormal[2], sendMsgNormal[3],       //礼物id，礼物类型
                sendMsgNormal[4],
                sendMsgNormal[5],
                sendMsgNormal[6]
        );

        // Sent before the logging, so a failure while building the log text happens after the
        // message has already gone out.
        ChatRoomManager.sendGiftMessage(clanId, giftMessage);

        LogUtils.log("sendNormalGift", "\u67e5\u770b\u5404\u4e2a\u503c\u662f\u5426\u6b63\u786e--->user_id--->" + sendMsgNormal[0] + "-----" + ApiUrls.buildImageUrl(user.avatar)
                + user.nick_name + user.gender + ApiUrls.buildImageUrl(sendMsgNormal[1]) + InfoDetail.gender
                + sendMsgNormal[2] + "-->" + sendMsgNormal[3] + "-->" + sendMsgNormal[4] + "-->" +
                sendMsgNormal[5]);

        LogUtils.log("sendNormalGift", "\u59d3\u540d-\u53d1\u9001\u6d88\u606f\u7684\u65f6\u5019--->" + user.nick_name);
    }

    /**
     * 全员可以发送的消息
     *
     * @param context
     * @param sendKeywordMessage 聊天文本信息
     * @param clan_id            家族id
     * @param clan_name          家族名称
     * @param gender
     */
    public void sendGiftMessage(Context context, String sendKeywordMessage,
                                 String clan_id, String clan_name, String gender,
                                 String receive_avatar, String receive_nickName, String receive_gender,
                                 String present_id, String fileName_gif,
                                 String gift_id, String type_msg_car, String keyWord, String mentionedType,
                                 String giftnum, ArrayList<Mentioned> list) {
        //全员可见自定义聊天类
        ChatRoomWorldMessage worldMessage
                = ChatRoomWorldMessage.obtain(
                sendKeywordMessage,                                 //文本信息
                clan_id,                                            //家族Id
                clan_name, gender,
                receive_avatar,                                     //接收者头像
                receive_nickName,
                receive_gender,                                     //接收者性别
                present_id,                                         //接收者id
                fileName_gif,
                gift_id,                                            //礼物id
                type_msg_car,
                keyWord,
                mentionedType,
                giftnum,
                list
        );


        // Needs a Context from the caller, unlike the gift and magic senders. The object built
        // above is passed on, and the arguments keep ChatRoomWorldMessage.obtain's positional
        // order.
        ChatRoomManager.sendWorldMessage(context, worldMessage);
    }

    public String getCharmBadge(UserDetail user, String user_id) {
        // 魅力值勋章设置
        if (user.charm != null) {
            // A rank counts only if DeviceUtils.verifyRankSign accepts the rank text, the user id
            // and the sign together. A missing charm or a failed check returns "80".
            if (DeviceUtils.verifyRankSign(user.charm.getRank()
                            + "", user_id,
                    user.charm.getSign())) {
                LogUtils.log("medal", "\u9b45\u529b\u503c-->" + user.charm.getRank());
                //  ic_charm_0(120), ic_charm_1(118), ic_charm_2(110),
                // ic_charm_0_1(102), ic_charm_no(80);
                if (user.charm.getRank() == 0) {
                    // Example: verified rank 0 gives "120"; rank 5 falls through to "102", and
                    // rank 10 gives "80", the same as the unverified result.
                    return "120";
                } else if (user.charm.getRank() == 1) {
                    return "118";
                } else if (user.charm.getRank() == 2) {
                    return "110";
                } else if (user.charm.getRank() == 10) {
                    return "80";
                } else {
                    return "102";
                }
            }
        }
        //不管是数据出现问题还是默认情况，没有才传这个值
        return "80";
    }

    public String getRichesBadge(UserDetail user, String user_id) {
        if (user.riche != null) {

            // Same verify-then-map pattern as getCharmBadge. Any verified rank above 2 gives
            // "106", and a missing or unverified wealth record gives "80".
            if (DeviceUtils.verifyRankSign(user.riche.getRank()
                            + "", user_id, user.riche.getSign())) {
                //  ic_rich_0(121), ic_rich_1(119),
                // ic_rich_2(115), ic_rich_no(106);
                if (user.riche.getRank() == 0) {
                    return "121";
                } else if (user.riche.getRank() == 1) {
                    return "119";
                } else if (user.riche.getRank() == 2) {
                    return "115";
                } else {
                    return "106";
                }
            }
        }
        return "80";
    }

    public String getLevelBadge(UserDetail user, String user_id) {
        // Default badge when level data is missing or its sign fails verification.
        String levelBadges = "1";
        if (user.level != null) {

            if (DeviceUtils.verifyLevelSign(user.level.getUser_level(),
                    user_id, user.level.getSign())) {
                levelBadges = String.valueOf(user.level.getUser_level());
            }
        }

        return levelBadges;
    }

    /***
     * 给定下标，如果这个下标能上麦，回调下标
     * @param targetIndex
     * @param callback  回调结果
     */
    public void tryTakeFreeMic(int targetIndex, OnFreeMicCallback callback) {
        // Indices outside 0 to 8 return without any callback.
        if (targetIndex >= micUsers.length || targetIndex < 0)
            return;

        boolean isMicOpen = micStates[targetIndex];
        boolean isMicClosed = micClosed[targetIndex];
        boolean isMicBanned = micBanned[targetIndex];
        //判断提供的下标是不是能上麦
        if (!isMicClosed && !isMicBanned && !isMicOpen) {
            callback.onOccupiedMic(targetIndex);
        }

    }

    public ChatRoomUser toChatRoomUser(MicStausList.UserBean micUserInfo) {
        // Nine fields are copied one by one through setters. Any other field of the bean is not
        // carried over, and micUserInfo must be non-null.
        ChatRoomUser userInfo = new ChatRoomUser();
        userInfo.set_id(micUserInfo.get_id());
        userInfo.setNick_name(micUserInfo.getNick_name());
        userInfo.setAvatar(micUserInfo.getAvatar());
        userInfo.setGender(micUserInfo.getGender());
        userInfo.setLevel(micUserInfo.getLevel());
        userInfo.setNoble(micUserInfo.getNoble());
        userInfo.setAge(micUserInfo.getAge());
        userInfo.setSpecialNum(micUserInfo.getSpecialNum());
        userInfo.setDriveVehicle(micUserInfo.getDriveVehicle());
        return userInfo;
    }

    public MicStausList.UserBean toMicUserBean(ChatRoomUser userChatInfo) {
        // Reverse of toChatRoomUser, using the same nine fields; userChatInfo must be non-null.
        MicStausList.UserBean userInfo = new MicStausList.UserBean();
        userInfo.set_id(userChatInfo.get_id());
        userInfo.setNick_name(userChatInfo.getNick_name());
        userInfo.setAvatar(userChatInfo.getAvatar());
        userInfo.setGender(userChatInfo.getGender());
        userInfo.setLevel(userChatInfo.getLevel());
        userInfo.setNoble(userChatInfo.getNoble());
        userInfo.setAge(userChatInfo.getAge());
        userInfo.setSpecialNum(userChatInfo.getSpecialNum());
        userInfo.setDriveVehicle(userChatInfo.getDriveVehicle());
        return userInfo;
    }

    /***
     * 判断列表中是否包含指定字符串
     *
     * @param userId
     * @param list
     * @return
     */
    public boolean containsUser(String userId, List<String> list) {
        // list must be non-null, and each entry is compared with equals, so entries must be
        // non-null too.
        for (String id : list) {
            if (id.equals(userId))
                return true;
        }
        return false;
    }

    public boolean isCurrentUser(String userId) {
        // The id from RongIM must be non-null for this comparison.
        if (RongIM.getInstance().getCurrentUserId().equals(userId))
            return true;
        return false;
    }


    /***
     * 返回麦上用户
     * @param index
     * @return
     */
    public ChatRoomUser getSeatUser(int index) {
        // Unlike getMicUser, there is no range check here; index must be 0 to 8. An empty seat
        // gives null, and an occupied seat gives a converted copy built by toChatRoomUser.
        MicStausList.UserBean userBean = micUsers[index];
        if (userBean != null) {
            return toChatRoomUser(userBean);
        }
        return null;
    }

    /***
     * 查找某个用户是否在麦上
     *
     * @param userId
     * @return
     */
    public boolean isUserOnMic(String userId) {
        if (TextUtils.isEmpty(userId))
            return false;

        for (int i = 0; i < micUsers.length; i++) {
            MicStausList.UserBean userBean = micUsers[i];
            // Seats whose bean has an empty id count as empty, both here and in findMicIndex,
            // getManagers and getUsersNotOnMic.
            if (userBean != null && !TextUtils.isEmpty(userBean.get_id()) &&
                    userBean.get_id().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /***
     * 查找
     *
     * @param id
     * @return -1表示 没能找到指定用户, 其他表示在麦位的哪个位置
     */
    public int findMicIndex(String id) {
        // Empty ids give -1 without a scan. If the same id sits on two seats, the lower index is
        // returned.
        if (TextUtils.isEmpty(id)) return -1;
        for (int i = 0; i < micUsers.length; i++) {
            MicStausList.UserBean userBean = micUsers[i];
            if (userBean != null && !TextUtils.isEmpty(userBean.get_id()) && userBean.get_id().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /***
     * 给定一个坐标，返回麦上坐标
     *
     * @param index
     * @return 返回麦上坐标, 返回null，不在正常指定的下标中
     */
    public UserBean getMicUser(int index) {
        // Returns the stored bean itself, not a converted copy; null for empty seats and
        // out-of-range indices.
        if (index >= 0 && index < micUsers.length) {
            UserBean item = micUsers[index];
            return item;
        }
        return null;
    }

    /***
     * 获取族长信息
     *
     * @return
     */
    public ClanMember getChief() {
        return chief;
    }


    /***
     * 从麦上获取一个空位置
     *
     * @return
     */
    public int getFreeMicIndex() {
        // Scans seats 0 to 8 in order and returns the first one with no occupant that is not
        // closed. Banned and micStates flags are not checked. Example: seat 0 occupied and seat 1
        // closed gives 2; all seats filled or closed gives -1.
        for (int i = 0; i <= normalMicEnd; i++) {
            UserBean userBean = micUsers[i];
            boolean closed = micClosed[i];
            if (userBean == null && !closed) {
                return i;
            }
        }
        return -1;
    }

    public List<ChatRoomUser> getManagers() {
        // Collects every occupied seat in seat order, skipping empty ids, as ChatRoomUser copies.
        List<ChatRoomUser> result = new ArrayList<>();
        for (int i = 0; i < micUsers.length; i++) {
            UserBean userBean = micUsers[i];
            if (userBean != null && !TextUtils.isEmpty(userBean.get_id())) {
                result.add(toChatRoomUser(userBean));
            }
        }
        return result;
    }

    public void updateClanMembers(ClanMember clanMember) {
        // Each part is replaced only when the incoming value is non-null; a missing part keeps
        // whatever was stored before.
        if (clanMember.getChief() != null)
            chief = clanMember.getChief();
        if (clanMember.getSuper_admin() != null)
            superAdmins = clanMember.getSuper_admin();
        if (clanMember.getMembers() != null)
            members = clanMember.getMembers();
        if (clanMember.getDeputy_chiefs() != null)
            deputyChiefs = clanMember.getDeputy_chiefs();
    }

    public void clearInstance() {
        // Only the static reference is dropped. The next getInstance builds a fresh object, while
        // callers that still hold the old one keep its state.
        instance = null;
    }

    /**
     * Reports the micStates flag. Out-of-range positions count as empty, while isMicClosed and
     * isMicBanned give false for them.
     */
    public boolean isMicEmpty(int position) {
        if (position >= 0 && position < micUsers.length) {
            boolean isOpen = micStates[position];
            return isOpen;
        }
        return true;
    }

    public boolean isMicClosed(int position) {
        if (position >= 0 && position < micUsers.length) {
            return micClosed[position];

        }
        return false;
    }

    public boolean isMicBanned(int position) {
        if (position >= 0 && position < micUsers.length) {
            return micBanned[position];

        }
        return false;
    }

    /**
     * Writes to positions outside 0 to 8 are ignored without an error, and the same holds for the
     * three setters below. Passing null clears the seat.
     */
    public void setMicUser(int position, MicStausList.UserBean micUser) {
        if (position >= 0 && position < micUsers.length) {
            micUsers[position] = micUser;

        }

    }


    public void setMicState(int position, boolean open) {
        if (position >= 0 && position < micUsers.length) {
            micStates[position] = open;

        }
    }

    public void setMicClosed(int position, boolean closed) {
        if (position >= 0 && position < micUsers.length) {
            micClosed[position] = closed;

        }
    }


    public void setMicBanned(int position, boolean banned) {
        if (position >= 0 && position < micUsers.length) {
            micBanned[position] = banned;

        }
    }


    /**
     * 将数组转换为Json数组
     *
     * @param items
     */
    public String toJsonArray(List<String> items) {
        // Null or empty input gives an empty string rather than "[]".
        if (items != null && items.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < items.size(); i++) {
                jsonArray.add(items.get(i));
            }
            return jsonArray.toString();
        }
        return "";
    }


    /***
     * 得到房间内游客列表
     *
     * @return
     */
    public List<ChatRoomUser> filterOnlineUsers(List<ChatRoomUser> roomUserBeans) {

        // The loops read from allTourist, a copy of the input, and remove from a second copy, so
        // the caller's list is untouched and removal never disturbs the index being read.
        List<ChatRoomUser> allTourist = new ArrayList<>();
        allTourist.addAll(roomUserBeans);

        List<ChatRoomUser> mAllTourists = new ArrayList<>();
        mAllTourists.addAll(roomUserBeans);
        for (int i = 0; i < allTourist.size(); i++) {
            ChatRoomUser bean = allTourist.get(i);
            // Removes the chief and the current user. The following loops do the same for
            // deputies, members and admins, so only users with no roster entry remain, in their
            // original order. Removal relies on ChatRoomUser.equals.
            if ((chief != null && chief.getUser_id().equals(bean.get_id())) || RongIM.getInstance().getCurrentUserId().
                    equals(bean.get_id())) {
                mAllTourists.remove(bean);

            }
        }

        for (int i = 0; i < allTourist.size(); i++) {
            ChatRoomUser bean = allTourist.get(i);
            for (int j = 0; j < deputyChiefs.size(); j++) {
                if (deputyChiefs.get(j).getUser_id().equals(bean.get_id()) || RongIM.getInstance()
                        .getCurrentUserId().
                                equals(bean.get_id())) {

                    mAllTourists.remove(bean);
                }
            }
        }

        for (int i = 0; i < allTourist.size(); i++) {
            ChatRoomUser bean = allTourist.get(i);
            for (int j = 0; j < members.size(); j++) {
                if (members.get(j).getUser_id().equals(bean.get_id())
                        || RongIM.getInstance().getCurrentUserId().
                        equals(bean.get_id())
                        ) {

                    mAllTourists.remove(bean);
                }
            }
        }

        for (int i = 0; i < allTourist.size(); i++) {
            ChatRoomUser bean = allTourist.get(i);
            for (int j = 0; j < superAdmins.size(); j++) {
                if (superAdmins.get(j).getUser_id().equals(bean.get_id())
                        || RongIM.getInstance()
                        .getCurrentUserId().
                                equals(bean.get_id())
                        ) {
                    mAllTourists.remove(bean);

                }
            }
        }
        LogUtils.log("AllTourist", "allTourist=" + mAllTourists.size());
        return mAllTourists;
    }

    /**
     * 返回不在麦上的用户ID
     *
     * @return
     */
    public List<String> getUsersNotOnMic(List<String> users) {
        // Keeps the caller's order and any duplicates; an id is dropped only if it matches an
        // occupied seat.
        List<String> myTourists = new ArrayList<>();
        List<String> micUserIds = new ArrayList<>();
        //返回用户名在房间里没能去重的数量
        int duplicatedCount = users.size();

        LogUtils.log("tag", "\u6ca1\u53bb\u91cd\u5f53\u524d\u4eba\u6570=" + micUserIds.size());

        //遍历麦上的用户
        for (UserBean userBean : micUsers) {
            //麦上有人，并且他的id不为""
            if (userBean != null && !TextUtils.isEmpty(userBean.get_id())) {
                // Seat ids are gathered first so each room id is tested against the list with
                // contains.
                micUserIds.add(userBean.get_id());
            }
        }


        for (int i = 0; i < duplicatedCount; i++) {
            String index = users.get(i);
            if (!micUserIds.contains(index)) {
                myTourists.add(index);
            }
        }


        return myTourists;
    }

    /**
     * isNullMic comes from the caller rather than from micUsers, so it decides the branch even if
     * the stored seat state differs.
     */
    public void clickMic(boolean isNullMic, int identity, int index, MicClickCallback callback) {
        if (isNullMic) {
            // Empty seat: a visitor already seated gets onAlreadyOnMic; an unseated visitor gets
            // onUpMic only for seats 5 to 8; everyone else gets onManageMic.
            if (identity == 10 && isUserOnMic(RongIM.getInstance().getCurrentUserId()))
                callback.onAlreadyOnMic();
                //普通游客能显示上麦
            else if (identity == 10 && !isUserOnMic(RongIM.getInstance().getCurrentUserId()) &&
                    index >= normalMicStart && index <= normalMicEnd)
                callback.onUpMic(index);
            else
                callback.onManageMic(isMicClosed(index), isMicBanned(index));
        } else {
            // Taken seat: always onClickUser with that seat's closed and banned flags, whatever the
            // caller's rank.
            callback.onClickUser(isMicClosed(index), isMicBanned(index));

        }
    }


    /***
     * 上麦检测
     *
     * @param myIdentity  当前用户的等级
     * @param leader      是否是管理员 等
     * @param isEqualZego
     */
    public void findCommonMic(int myIdentity, boolean leader, boolean isEqualZego, MicUpCallback callback) {

        //zego推流不成功,直接返回
        if (!isEqualZego) {
            // Exits before any rank or seat check, and the message flag is false.
            callback.onNoFreeMic(false);
            return;
        }
        //获取身份
        int currentIdentity = 10;
        //如果是系统管理员
        if (leader) {
            currentIdentity = 1020;
        } else {
            currentIdentity = myIdentity;
        }
        //如果自己在麦上，不让上麦
        if (isUserOnMic(RongIM.getInstance().getCurrentUserId())) {
            // A seated user gets onAlreadyOnMic whatever their rank.
            callback.onAlreadyOnMic();
            return;

        }

        //族成员及以上
        if (currentIdentity > 10) {
            //如果麦上有空的直接把用户上麦
            int freeIndex = getFreeMicIndex();
            if (freeIndex != -1) {

                callback.onUpMic(freeIndex);
            } else {
                callback.onNoFreeMic(false);
            }
        } else {
            //普通游客
            for (int i = normalMicStart; i <= normalMicEnd; i++) {
                // Visitors only try seats 5 to 8, and a seat counts as usable when it is not
                // closed and its micStates flag is true. Example: seats 5 and 6 closed and seat 7
                // open gives onNoFreeMic(false) twice, then onUpCommonMic(7). If all four seats
                // fail, the last call is onNoFreeMic(true).
                boolean closed = micClosed[i];
                boolean open = micStates[i];
                if (!closed && open) {
                    callback.onUpCommonMic(i);
                    break;
                } else {

                    if (i == normalMicEnd) {
                        callback.onNoFreeMic(true);
                    } else {
                        callback.onNoFreeMic(false);
                    }
                }
            }

        }
    }

    public void checkMemberMic(String clanId, String userId, int myIdentity, boolean isLeader, MicMemberCallback callback) {
        // The position is -1 when the user holds no seat; isMicClosed(-1) and isMicBanned(-1) then
        // both give false.
        int position = findMicIndex(userId);
        if (isCurrentUser(userId)) {//自己
            //自己在麦上
            if (isUserOnMic(userId)) {
                // For the current user, the on-seat flag is passed both as isOnMicSelf and as
                // isOnMic.
                callback.onShowMember(clanId, true, position, true, isMicClosed(position),
                        isMicBanned(position), true);
            } else {
                callback.onShowMember(clanId, false, position, true, isMicClosed(position),
                        isMicBanned(position), false);
            }

        } else {
            //别人
            int identity = 10;
            if (isLeader) {
                // Rank is resolved as in checkUserAction: admin becomes 1020, and a visitor never
                // outranks anyone.
                identity = 1020;
            } else {
                identity = myIdentity;
            }
            //权限高于对方
            if (identity != 10 && identity > getPermission(userId)) {

                //别人在麦上
                if (isUserOnMic(userId)) {
                    callback.onCheckMember(clanId, true, position, isMicClosed(position), isMicBanned(position)
                            , isCurrentUser(userId), true);
                } else {
                    callback.onCheckMember(clanId, false, position, isMicClosed(position), isMicBanned(position)
                            , isCurrentUser(userId), false);
                }

            } else {

                // When the caller does not outrank the user, onShowMember reports them as not self
                // and not seated even if they hold a seat; only the real position and seat flags
                // are passed.
                callback.onShowMember(clanId, false, position, false, isMicClosed(position),
                        isMicBanned(position), false);
            }

        }
    }

    public List<ChatRoomUser> replaceRoomUser(List<ChatRoomUser> allUser, ChatRoomUser updateInfo) {

        // Null lists, a null update, or an update with an empty id return the input unchanged.
        if (allUser == null
                || updateInfo == null
                || TextUtils.isEmpty(updateInfo.get_id())) { return allUser; }

        if (allUser != null) {
            // The entry that ChatRoomUser.equals matches is removed and the update is appended, so
            // the user moves to the end of the list. If nothing matches, the list simply grows by
            // one.
            allUser.remove(updateInfo);
            allUser.add(updateInfo);
        }
        return allUser;

    }
    public ArrayList<Mentioned> parseMentioned(String mentionedType,Map<String,String>mentionedInfos){
        ArrayList<Mentioned> mentioneds=new ArrayList<>();
        // Only type "2" builds an entry, a single Mentioned filled from four map keys. Any other
        // type gives an empty list. mentionedType must be non-null.
        if(mentionedType.equals("2")){
            Mentioned mentioned=new Mentioned();
            mentioned.setUser_id(mentionedInfos.get("user_id"));
            mentioned.setNick_name(mentionedInfos.get("nick_name"));
            mentioned.setGender(mentionedInfos.get("gender"));
            mentioned.setAvatar(mentionedInfos.get("avatar"));
            mentioneds.add(mentioned);
            LogUtils.log("tag","--userid-->"+mentioned.getUser_id()+"----nick_name-->"+mentioned.getNick_name()
                    +"---gender-->"+mentioned.getGender()+"---avatar->"+mentioned.getAvatar());

        }

        return mentioneds;
    }

    /***
     * 为房间内的用户查找空麦位上麦
     * @param userId
     * @param roomUsers
     * @param callback
     */
    public void findInviteMic(String userId, List<String> roomUsers, UpMicCallback callback) {
        // Failures are checked in order: not in the room, then empty id or already seated, then no
        // free seat. Each gets its own string resource, and success reports the lowest free seat
        // from getFreeMicIndex.
        if (isStillInRoom(userId, roomUsers)) {
            if (!TextUtils.isEmpty(userId) && !isUserOnMic(userId)) {
                int freeIndex = getFreeMicIndex();
                if (freeIndex == -1) {
                    callback.onFail(ViewUtils.getString(R.string.none_free_mic_position));
                } else {
                    callback.onFound(freeIndex);
                }
            } else {
                callback.onFail(ViewUtils.getString(R.string.up_mic_fail));
            }
        } else {
            callback.onFail(ViewUtils.getString(R.string.user_exis_room_no_need_up));
        }
    }
}
