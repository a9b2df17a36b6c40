package com.simple.tok.callback2;

import android.view.View;

import com.simple.tok.bean.Game;
import com.simple.tok.callback.game2.GameItemCallback;
import com.simple.tok.callback.game2.GameListCallback;
import com.simple.tok.callback.game2.SlotMachineCallback;

public interface GameCallback {

    void getSlotMachine(String gameId, SlotMachineCallback slotMachineCallback);

    void getGameListByType(int limit, GameListCallback gameListCallback);

    void longClickGame(View view, int page, String userId, Game game, GameItemCallback gameItemCallback);

    void uploadGameResult(String gameData, String amount, String extraInfo);

    void loadGame(String gameId, int limit, Game game, GameItemCallback gameItemCallback);

    void showGameItem(View view, int page, Game game, GameItemCallback gameItemCallback);

    void getGameList(int limit, GameListCallback gameListCallback);

    void bindGameView(View view, int page, Game game, GameItemCallback gameItemCallback);

    void showGame(View view, int page, String userId, Game game, GameItemCallback gameItemCallback);

    void clickGame(View view, int page, String userId, Game game, GameItemCallback gameItemCallback);

    void updateSlotMachine(String gameId, SlotMachineCallback slotMachineCallback);

    void playGame(View view, int page, String userId, Game game, GameItemCallback gameItemCallback);
}
