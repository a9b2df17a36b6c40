package com.simple.tok.controller;

import android.text.TextUtils;

import com.facebook.AccessToken;
import com.simple.tok.R;
import com.simple.tok.bean.FacebookFriend;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.callback.game.FriendListCallback;
import com.simple.tok.callback.game.FriendPageCallback;
import com.simple.tok.callback2.FacebookCallback;
import com.simple.tok.model.impl.FriendModel;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友控制器
 * 负责处理与好友相关的业务逻辑，包括添加好友、移除好友
 */
public class FriendController {
    /**
     * 好友API实例，用于处理网络请求
     */
    private FacebookCallback friendApi;
    /**
     * 标记是否正在请求好友数据
     */
    private boolean requesting = false;

    /**
     * 构造方法，初始化好友控制器
     */
    public FriendController() {
        friendApi = new FriendModel(); // 初始化好友API
    }

    /**
     * 将Facebook好友列表中的ID拼接成字符串
     * @param friends Facebook好友列表
     * @return 拼接后的ID字符串，用逗号分隔
     */
    private String joinFriendIds(List<FacebookFriend> friends) {
        // Builds a comma-separated list, e.g. IDs 11, 22, 33 become "11,22,33". A null list
        // throws, and an empty list yields "".
        StringBuilder sb = new StringBuilder();
        int size = friends.size(); // 好友列表大小
        // 遍历好友列表，拼接ID
        for (int i = 0; i < size; i++) {
            FacebookFriend friend = friends.get(i);
            // Treating the last element separately avoids a trailing comma.
            if (i == size - 1) {
                sb.append(friend.getId()); // 最后一个ID不添加逗号
            } else {
                sb.append(friend.getId() + ","); // 其他ID添加逗号
            }
        }
        LogUtils.debug("FriendController", "convertId" + sb.toString()); // 调试信息
        return sb.toString();
    }

    /**
     * 加好友
     * @param position 位置
     * @param userId 用户ID
     * @param callback 回调接口，用于处理相关结果
     */
    public void followUser(int position, String userId, FriendActionCallback callback) {
        // This fires before the user ID is checked, so the callback receives it on both the
        // request path and the empty-ID path.
        if(callback != null){
            callback.onFriendActionStart();
        }
        if (!TextUtils.isEmpty(userId)) { // 检查用户ID是否有效
            friendApi.sendFriendRequest(position, userId, callback); // 调用API发送好友请求
        } else {
            if (callback != null) {
                // Every action in this class reports an empty ID through onFriendActionFailed with the
                // fail string.
                callback.onFriendActionFailed(ViewUtils.getString2(R.string.fail)); // 通知回调添加失败
            }
        }
    }

    /**
     * 同意加好友
     * @param position 位置
     * @param userId 用户ID
     * @param callback 回调接口，用于处理结果
     */
    public void unfollowUser(int position, String userId, FriendActionCallback callback) {
        if(callback != null){
            callback.onFriendActionStart();
        }
        if (!TextUtils.isEmpty(userId)) { // 检查用户ID是否有效
            friendApi.acceptFriendRequest(position, userId, callback); // 调用API同意好友请求
        } else {
            if (callback != null) {
                callback.onFriendActionFailed(ViewUtils.getString2(R.string.fail)); // 通知回调操作失败
            }
        }
    }

    /**
     * 屏蔽用户
     * @param position 位置
     * @param userId 用户ID
     * @param callback 回调接口，用于处理结果
     */
    public void blockUser(int position, String userId, FriendActionCallback callback) {
        if(callback != null){
            callback.onFriendActionStart();
        }
        if (!TextUtils.isEmpty(userId)) { // 检查用户ID是否有效
            friendApi.deleteFriend(position, userId, callback); // 调用API删除好友关系
        } else {
            if (callback != null) {
                callback.onFriendActionFailed(ViewUtils.getString2(R.string.fail)); // 通知回调操作失败
            }
        }
    }

    /**
     * 根据SDK获取facebook好友列表
     * @param accessToken FB的令牌
     * @param callback 回调接口，用于处理结果
     */
    public void loadFacebookFriends(AccessToken accessToken, FriendListCallback callback) {
        friendApi.getFacebookFriends(accessToken, callback); // 调用API加载Facebook好友列表
    }


    /**
     * 同步好友ID
     * @param friends Facebook好友列表
     * @param callback 回调接口，用于处理同步结果
     */
    public void syncFriends(List<FacebookFriend> friends, FriendListCallback callback) {
        // friends must be non-null, because joinFriendIds reads its size.
        String convertId = joinFriendIds(friends); // 将好友ID拼接成字符串
        // An empty list joins to "", which is answered locally with an empty list and sends no
        // request.
        if (!TextUtils.isEmpty(convertId)) { // 检查拼接后的ID是否有效
            friendApi.getFacebookFriendsOnApp(convertId, callback); // 调用API同步好友关系
        } else {
            if (callback != null) {
                callback.onFriendList(new ArrayList<>()); // 如果没有好友，返回空列表
            }
        }
    }

    /**
     * 加载粉丝
     * @param page 页码
     * @param callback 回调接口，用于处理结果
     */
    public void loadFollowers(int page, FriendPageCallback callback) {
        friendApi.getFriendRequests(page, callback); // 调用API加载好友请求（粉丝）
    }

    /**
     * 加载关注
     * @param page 页码
     * @param callback 回调接口，用于处理结果
     */
    public void loadFollowing(int page, FriendPageCallback callback) {
        friendApi.getMyFriends(page, callback); // 调用API加载关注列表
    }

    /**
     * 检查是否正在请求好友数据
     * @return 如果正在请求，返回true；否则返回false
     */
    public boolean isRequesting() {
        // This flag changes only through setRequesting; nothing else in this class reads or writes
        // it, so callers own its state.
        return requesting; // 返回是否正在请求好友数据
    }

    /**
     * 移除好友
     * @param position 位置
     * @param userId 用户ID
     * @param callback 回调接口，用于处理结果
     */
    public void removeFriend(int position, String userId, FriendActionCallback callback) {
        if(callback != null){
            callback.onFriendActionStart();
        }
        if (!TextUtils.isEmpty(userId)) { // 检查用户ID是否有效
            friendApi.refuseFriendRequest(position, userId, callback); // 调用API拒绝好友请求
        } else {
            if (callback != null) {
                callback.onFriendActionFailed(ViewUtils.getString2(R.string.fail)); // 通知回调移除失败
            }
        }
    }

    /**
     * 清空好友
     * @param callback 回调接口，用于处理结果
     */
    public void clearRequests(FriendActionCallback callback) {
        if(callback != null){
            callback.onFriendActionStart();
        }
        // Uses the same call as reportUser, but with fixed arguments -2 and an empty user ID, and
        // no ID check.
        friendApi.deleteFriendRequest(-2, "",callback); // 调用API删除所有好友请求
    }

    /**
     * 举报用户
     * @param position 位置
     * @param userId 用户ID
     * @param callback 回调接口，用于处理结果
     */
    public void reportUser(int position, String userId, FriendActionCallback callback) {
        if(callback != null){
            callback.onFriendActionStart();
        }
        if (!TextUtils.isEmpty(userId)) { // 检查用户ID是否有效
            friendApi.deleteFriendRequest(position, userId, callback); // 调用API删除好友请求
        } else {
            if (callback != null) {
                callback.onFriendActionFailed(ViewUtils.getString2(R.string.fail)); // 通知回调举报失败
            }
        }
    }

    /**
     * 设置是否正在请求标志
     * @param requesting 是否正在请求
     */
    public void setRequesting(boolean requesting) {
        this.requesting = requesting; // 设置请求标志
    }
}
