package com.simple.tok.callback.game2;

import android.view.View;

import com.simple.tok.bean.Game;

/**
 * Every event passes the View and the status; only clicks also pass the Game.
 */
public interface GameItemCallback {
    void onGameShown(View view, String msg, int status);
    void onGameLongClick(View view, String userId, int status, Game game);
    void onGameClick(View view, String userId, int status, Game game);
}
