package com.simple.tok.callback.game2;

import android.view.View;

import com.simple.tok.bean.Game;

/**
 * Every event passes the View and the status; only opened and closed also pass the Game.
 */
public interface GameItemCallback {
    void onInviteFailed(View view, String msg, int status);
    void onInviteClosed(View view, String userId, int status, Game game);
    void onInviteOpened(View view, String userId, int status, Game game);
}
