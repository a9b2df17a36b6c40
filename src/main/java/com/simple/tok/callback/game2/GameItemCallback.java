package com.simple.tok.callback.game2;

import android.view.View;

import com.simple.tok.bean.Game;

/**
 * Every event passes the View and the index; only clicks also pass the Game.
 */
public interface GameItemCallback {
    void onGameShown(View view, String gameID, int index);
    void onGameLongClick(View view, String gameID, int index, Game game);
    void onGameClick(View view, String gameID, int index, Game game);
}
