package com.simple.tok.helper;

import com.simple.tok.room.SvgaCallback;

import io.rong.imlib.model.MessageContent;

/**
 * room.SvgaCallback for the slot machine screens: reports the end of an animation with onFinished.
 */
public class SVGAnimCallback extends SvgaCallback {

    public interface SVGACallBack extends SvgaCallback.MessageCallback {
        void onFinished(MessageContent content);

        @Override
        default void onAnimFinished(MessageContent content) {
            onFinished(content);
        }
    }

    public SVGAnimCallback(MessageContent content, SVGACallBack callBack) {
        super(content, callBack);
    }
}
