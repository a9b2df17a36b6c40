/*
 * Connects the game screens to the server. Each method builds one request on a GameService proxy,
 * queues it asynchronously and turns the reply into one call on the matching callback interface.
 * The invite actions share one endpoint and differ only in the action string they send. Random
 * matching uses a separate endpoint that takes no user id. Game-list and slot-machine replies are
 * parsed from their "data" node into beans before they are delivered. The only state shared beyond
 * the instance is GameInviteController.inviteCountdown, which sendInvite writes before it notifies
 * its callback, so a listener can read the new countdown at once.
 */
package com.simple.tok.model.impl;

import android.view.View;

import com.simple.tok.bean.Game;
import com.simple.tok.bean.SlotMachine;
import com.simple.tok.callback.game2.GameItemCallback;
import com.simple.tok.callback.game2.GameListCallback;
import com.simple.tok.callback.game2.SlotMachineCallback;
import com.simple.tok.controller.GameInviteController;
import com.simple.tok.callback2.GameCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.service.GameService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends game requests through GameService and reports each reply to the given callback. Success of
 * invite, agree and match goes to onInviteOpened. Success of refuse, expire and cancel goes to
 * onInviteClosed. Any failure goes to onInviteFailed with the server message. Each callback may be
 * null; the request is still sent and the reply is dropped.
 */
public class GameModelImpl implements GameCallback {
    /**
     * Built once in the constructor and reused by every request method, so each call on this
     * instance goes through the same proxy.
     */
    private GameService gameService;

    /**
     * Takes the Retrofit instance from the shared RetrofitClient, so the base URL and converters
     * are configured there; each new GameModelImpl creates its own proxy.
     */
    public GameModelImpl() {
        gameService = RetrofitClient.getInstance().getRetrofit().create(GameService.class);
    }

    @Override
    public void sendInvite(final View view, final int status, final String userId, final Game game, final GameItemCallback callback) {
        // game is dereferenced for its id before the request is queued, so a null game throws on
        // the caller's thread and never reaches onInviteFailed.
        gameService.inviteMatchUser(game.getGameId(), "invite", userId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                JSONObject optJSONObject = new JSONObject(jsonObject).optJSONObject("data");
                // the server sends the invite timeout in milliseconds; the countdown is kept in seconds
                long time = optJSONObject.optLong("time", 30000L);
                // Integer division truncates toward zero: a reply time of 45000 stores "45", 45999
                // also stores "45", and a reply without "time" stores "30".
                GameInviteController.inviteCountdown = String.valueOf(time / 1000);
                if (callback != null) {
                    callback.onInviteOpened(view, userId, status, game);
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                // A failed invite resets the countdown to "30", the same value a reply without
                // "time" produces, so the next invite starts from a known value.
                GameInviteController.inviteCountdown = "30";
                if (callback != null) {
                    callback.onInviteFailed(view, msg, status);
                }
            }
        });
    }

    @Override
    public void acceptInvite(final View view, final int status, final String userId, final Game game, final GameItemCallback callback) {
        // Uses the same endpoint as sendInvite with the "agree" action but leaves the shared
        // countdown untouched, so an accepted invite keeps whatever value was last stored.
        gameService.inviteMatchUser(game.getGameId(), "agree", userId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                if (callback != null) {
                    callback.onInviteOpened(view, userId, status, game);
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                if (callback != null) {
                    callback.onInviteFailed(view, msg, status);
                }
            }
        });
    }

    @Override
    public void refuseInvite(final View view, final int status, final String userId, final Game game, final GameItemCallback callback) {
        // The "refuse" action ends the invite, so success is reported through onInviteClosed
        // rather than onInviteOpened.
        gameService.inviteMatchUser(game.getGameId(), "refuse", userId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                if (callback != null) {
                    callback.onInviteClosed(view, userId, status, game);
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                if (callback != null) {
                    callback.onInviteFailed(view, msg, status);
                }
            }
        });
    }

    @Override
    public void expireInvite(final String userId, final int status, final Game game, final GameItemCallback callback) {
        // This is the only invite method without a view parameter, and its userId comes before
        // status, unlike its siblings.
        gameService.inviteMatchUser(game.getGameId(), "expire", userId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                if (callback != null) {
                    // Expiry has no view to pass, so receivers of onInviteClosed and onInviteFailed
                    // must accept a null view here.
                    callback.onInviteClosed(null, userId, status, game);
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                if (callback != null) {
                    callback.onInviteFailed(null, msg, status);
                }
            }
        });
    }

    @Override
    public void cancelInvite(final View view, final int status, final String userId, final Game game, final GameItemCallback callback) {
        // The action string "cancel" is also sent by cancelRandomMatch; only the endpoint,
        // inviteMatchUser here and randomMatchUser there, tells the server which kind of request
        // is being cancelled.
        gameService.inviteMatchUser(game.getGameId(), "cancel", userId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                if (callback != null) {
                    callback.onInviteClosed(view, userId, status, game);
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                if (callback != null) {
                    callback.onInviteFailed(view, msg, status);
                }
            }
        });
    }

    @Override
    public void spinSlotMachine(final String type, final SlotMachineCallback callback) {
        gameService.slotMachineSpin(type).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                // The raw reply is logged before parsing, so it stays in the log even if the
                // conversion below throws.
                LogUtils.log("GameModel", "slotMachineSpin:" + jsonObject);
                String[] path = new String[]{"data"};
                // Only the "data" node is converted into a SlotMachine bean; the fields outside it
                // are not read.
                SlotMachine slotMachine = GsonUtils.fromJsonNode(jsonObject, SlotMachine.class, path);
                if (callback != null) {
                    callback.onSlotUpdated(slotMachine);
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                LogUtils.log("GameModel", "slotMachineSpin:" + jsonObject);
                if (callback != null) {
                    // Unlike the other failure paths, this one passes the server code along with
                    // the message, so the receiver can tell kinds of spin failure apart.
                    callback.onSlotSpinFailed(code, msg);
                }
            }
        });
    }

    @Override
    public void startRandomMatch(final View view, final int status, final Game game, final GameItemCallback callback) {
        // A random match has no target user, so the opened and closed callbacks receive an empty
        // string as userId; a receiver keyed on userId must treat "" as the random-match case.
        gameService.randomMatchUser(game.getGameId(), "match").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                if (callback != null) {
                    callback.onInviteOpened(view, "", status, game);
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                if (callback != null) {
                    callback.onInviteFailed(view, msg, status);
                }
            }
        });
    }

    @Override
    public void cancelRandomMatch(final View view, final int status, final Game game, final GameItemCallback callback) {
        // Cancelling a match that succeeds goes to onInviteClosed with the same empty userId that
        // startRandomMatch used, so both ends of a random match report the same key.
        gameService.randomMatchUser(game.getGameId(), "cancel").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                if (callback != null) {
                    callback.onInviteClosed(view, "", status, game);
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                if (callback != null) {
                    callback.onInviteFailed(view, msg, status);
                }
            }
        });
    }

    @Override
    public void getAllGames(final int page, final GameListCallback callback) {
        gameService.getAllGame(page).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                String[] path = new String[]{"data"};
                // The "data" node is parsed as a Game wrapper, and only its list is handed on.
                // page is passed back unchanged, so a receiver can tell which page arrived when
                // requests for several pages overlap.
                Game game = GsonUtils.fromJsonNode(jsonObject, Game.class, path);
                if (callback != null) {
                    callback.onGameList(page, game.getList());
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                if (callback != null) {
                    // Errors carry the same page number, so the receiver can undo the loading
                    // state of just that page.
                    callback.onGameError(page, msg);
                }
            }
        });
    }

    @Override
    public void uploadGameResult(final String rid, final String myResult, final String opponentResult) {
        // No callback is taken, so callers get no signal of success or failure; both outcomes are
        // only written to the log.
        gameService.uploadGameResult(rid, myResult, opponentResult).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                LogUtils.log("GameModel", "uploadGameResult=" + jsonObject);
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                LogUtils.log("GameModel", "uploadGameResult=" + jsonObject);
            }
        });
    }

    @Override
    public void getSlotMachineInfo(final String type, final SlotMachineCallback callback) {
        gameService.slotMachineInfo(type).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                // Logs the reply like spinSlotMachine does, but this method's failure branch does
                // not log.
                LogUtils.log("GameModel", "slotMachineInfo:" + jsonObject);
                String[] path = new String[]{"data"};
                SlotMachine slotMachine = GsonUtils.fromJsonNode(jsonObject, SlotMachine.class, path);
                if (callback != null) {
                    // Info and spin replies are parsed the same way into SlotMachine and differ
                    // only in the callback: onSlotLoaded here, onSlotUpdated after a spin.
                    callback.onSlotLoaded(slotMachine);
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                if (callback != null) {
                    // Only the message is passed, not the code, so onSlotError cannot tell kinds
                    // of failure apart the way onSlotSpinFailed can.
                    callback.onSlotError(msg);
                }
            }
        });
    }

    @Override
    public void getHotGames(final int page, final GameListCallback callback) {
        // Apart from the endpoint and the logging, this matches getAllGames, and it reports
        // through the same GameListCallback methods, so a screen that shares one callback between
        // both lists cannot tell from the call which list a page belongs to.
        gameService.getHotGame(page).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(final String code, final String jsonObject) throws JSONException {
                LogUtils.log("GameModel", "getHotGameList=" + jsonObject);
                String[] path = new String[]{"data"};
                Game game = GsonUtils.fromJsonNode(jsonObject, Game.class, path);
                if (callback != null) {
                    callback.onGameList(page, game.getList());
                }
            }

            @Override
            public void onError(final String code, final String msg, final String jsonObject) {
                LogUtils.log("GameModel", "getHotGameList=" + jsonObject);
                if (callback != null) {
                    callback.onGameError(page, msg);
                }
            }
        });
    }
}
