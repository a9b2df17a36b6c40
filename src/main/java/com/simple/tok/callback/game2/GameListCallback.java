package com.simple.tok.callback.game2;

import com.simple.tok.bean.Game;

import java.util.List;

/**
 * Lists are tagged with an int gameType; errors carry an int code plus text.
 */
public interface GameListCallback {
    void onGameList(int gameType, List<Game> gameList);
    void onGameError(int errorCode, String errorInfo);
}
