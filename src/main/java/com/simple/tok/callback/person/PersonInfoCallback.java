/*
 * Listener that receives a loaded Person, or a failure carrying code then message.
 */
package com.simple.tok.callback.person;

import com.simple.tok.bean.Person;

public interface PersonInfoCallback {
    void onInfoLoaded(Person person);
    void onInfoFailed(String code, String msg);
}
