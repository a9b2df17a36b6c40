/*
 * Declares no methods, so implementing it adds no obligations and only marks a type.
 */
package com.simple.tok.callback.accompany;

public interface AccompanyEmptyCallback {
}
