/*
 * Passes one piece of input content on as a string.
 */
package com.simple.tok.listener;

public interface InputListener {
    void onInput(String content);
}
