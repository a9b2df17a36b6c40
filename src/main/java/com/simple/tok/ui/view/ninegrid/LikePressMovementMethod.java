package com.simple.tok.ui.view.ninegrid;

/**
 * Link movement for the list of likers' names, highlighting a name while it is pressed.
 */
public class LikePressMovementMethod extends TextPressMovementMethod {

    public LikePressMovementMethod(int pressColorRes) {
        super(pressColorRes);
    }
}
