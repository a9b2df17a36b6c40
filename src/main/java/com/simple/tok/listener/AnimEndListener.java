package com.simple.tok.listener;

/**
 * Events of the chat room's gift and magic animation views. The room posts a gift notice for each
 * shown gift; screens that need not react to the end of an animation keep the empty defaults.
 */
public interface AnimEndListener {

    void sendGiftNotice(String content, String gender, String receiveAvatar, String receiveNickname,
                        String receiveGender, String receiveId, String presentUrl, String giftId,
                        String type, String sendMsgWorld, String giftNum);

    /**
     * A magic animation has finished or failed to load.
     */
    default void onAnimEnd() {
    }

    /**
     * A gift animation has finished or failed to load.
     */
    default void onGiftEnd() {
    }
}
