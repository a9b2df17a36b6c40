/*
 * Holds chat-room guide flags in the private "ChatRoomGuide" preferences file. Some flags are
 * global (bpic mode, fm mode, short video) and the mentor flags are keyed per user by prefixing
 * the static InfoDetail._id. All getters default to false, and each setter commits at once through
 * one shared Editor.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.simple.tok.domain.InfoDetail;

public class ChatRoomGuideStore {
    private Editor editor;
    private SharedPreferences prefs;
    private static ChatRoomGuideStore instance;
    private final String prefName = "ChatRoomGuide";

    private ChatRoomGuideStore(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static ChatRoomGuideStore getInstance(Context context) {
        if (instance == null) {
            instance = new ChatRoomGuideStore(context.getApplicationContext());
        }
        return instance;
    }



    /**
     * Removes every flag in this file, including the mentor flags of every user id ever stored,
     * not only the current user's.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    public boolean isBpicMode() {
        return prefs.getBoolean( "bpicMode", false);
    }

    public boolean isFmMode() {
        return prefs.getBoolean( "fmMode", false);
    }

    public boolean isMentorChatClicked() {
        // The key is built from InfoDetail._id at call time, so the same call reads a different
        // entry after the current user id changes; with a null id the prefix is the text "null".
        return prefs.getBoolean( InfoDetail._id+"mentorchatClick", false);
    }

    public boolean isMyMentor() {
        return prefs.getBoolean( InfoDetail._id+"mymentor", false);
    }

    public boolean isMyMentorMaster() {
        return prefs.getBoolean( InfoDetail._id+"mymentormaster", false);
    }

    public boolean isShortVideo() {
        return prefs.getBoolean("shortVideo", false);
    }

    public void setBpicMode(boolean isGudie) {
        editor.putBoolean( "bpicMode",isGudie);
        editor.commit();
    }

    public void setFmMode(boolean isGudie) {
        editor.putBoolean( "fmMode",isGudie);
        editor.commit();
    }

    /**
     * Must run while InfoDetail._id holds the same user id the matching getter will see, or the
     * flag lands under another user's key.
     */
    public void setMentorChatClicked(boolean isClick) {
        editor.putBoolean(InfoDetail._id+"mentorchatClick",isClick);
        editor.commit();
    }

    public void setMyMentor(boolean isClick) {
        editor.putBoolean(InfoDetail._id+"mymentor",isClick);
        editor.commit();
    }

    public void setMyMentorMaster(boolean isClick) {
        editor.putBoolean(InfoDetail._id+"mymentormaster",isClick);
        editor.commit();
    }

    public void setShortVideo(boolean isGudie) {
        editor.putBoolean("shortVideo",isGudie);
        editor.commit();
    }


}
