/*
 * Listener for user lookups: a bare detail, a detail with mic index, clan id and flags, stats with
 * age and distance, or an error message.
 */
package com.simple.tok.callback;

import com.simple.tok.bean.UserDetail;

public interface UserDetailCallback {
    void onUserDetail(UserDetail detail);

    void onUserResult(int micIndex, String clanId, UserDetail detail, boolean... flags);

    void onUserStats(UserDetail detail, int age, double distance, String gender, final Object object);

    void onUserError(String message);
}
