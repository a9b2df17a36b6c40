package com.simple.tok.listener;

/**
 * Tells the screen in front that the room was closed; AvRoomHelper always passes 0.
 */
public interface SelectionListener {
    void onRoomClosed(int code);
}
