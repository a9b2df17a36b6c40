/*
 * Declares game operations: paging all or hot games, slot-machine info and spins, random matching,
 * one-to-one invites (send, accept, refuse, cancel and expire) and uploading a result. The invite
 * and match calls pass a status and the Game, and report through GameItemCallback. All of them
 * except expireInvite also pass a View.
 */
package com.simple.tok.callback2;

import android.view.View;

import com.simple.tok.bean.Game;
import com.simple.tok.callback.game2.GameItemCallback;
import com.simple.tok.callback.game2.GameListCallback;
import com.simple.tok.callback.game2.SlotMachineCallback;

public interface GameCallback {

    void getSlotMachineInfo(String type, SlotMachineCallback slotMachineCallback);

    void getHotGames(int page, GameListCallback gameListCallback);

    void sendInvite(View view, int status, String userId, Game game, GameItemCallback gameItemCallback);

    /**
     * Takes no callback, so the caller gets no success or failure signal for the upload.
     */
    void uploadGameResult(String rid, String myResult, String opponentResult);

    void expireInvite(String userId, int status, Game game, GameItemCallback gameItemCallback);

    void startRandomMatch(View view, int status, Game game, GameItemCallback gameItemCallback);

    void getAllGames(int page, GameListCallback gameListCallback);

    void cancelRandomMatch(View view, int status, Game game, GameItemCallback gameItemCallback);

    void acceptInvite(View view, int status, String userId, Game game, GameItemCallback gameItemCallback);

    void refuseInvite(View view, int status, String userId, Game game, GameItemCallback gameItemCallback);

    void spinSlotMachine(String type, SlotMachineCallback slotMachineCallback);

    void cancelInvite(View view, int status, String userId, Game game, GameItemCallback gameItemCallback);
}
