/*
 * Reports a souvenir outcome as a success flag plus the Souvenir.
 */
package com.simple.tok.shop;

import com.simple.tok.bean.Souvenir;

public interface SouvenirCallback {
    void onSouvenirResult(boolean success, Souvenir souvenir);
}
