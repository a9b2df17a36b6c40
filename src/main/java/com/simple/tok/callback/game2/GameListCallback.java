package com.simple.tok.callback.game2;

import com.simple.tok.bean.Game;

import java.util.List;

/**
 * Lists and errors are tagged with the int page requested; errors also carry text.
 */
public interface GameListCallback {
    void onGameList(int page, List<Game> gameList);
    void onGameError(int page, String errorInfo);
}
