/*
 * Adapts the SVGA player's callback so a chosen MessageContent is handed back when a() runs, and
 * the other callbacks do nothing.
 */
package com.simple.tok.room;

import com.opensource.svgaplayer.SVGACallback;

import io.rong.imlib.model.MessageContent;

public class SvgaCallback  implements SVGACallback {

    private MessageCallback callBack;

    private MessageContent content;

    public SvgaCallback(MessageContent content, MessageCallback callBack) {
        this.content=content;
        this.callBack = callBack;
    }

    @Override
    public void c() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }

    /**
     * Does nothing when no MessageCallback was given.
     */
    @Override
    public void a() {
        if(callBack!=null){
            callBack.onAnimFinished(content);
        }
    }


    public interface MessageCallback {
        void onAnimFinished(MessageContent content);
    }
}
