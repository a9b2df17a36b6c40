/*
 * Receives submitted text as a single string.
 */
package com.simple.tok.listener;

public interface TextSubmitListener {
    void onTextSubmit(String text);
}
