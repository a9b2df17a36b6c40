/*
 * Listener that returns a loaded Person with mobile and password strings, or a login failure with
 * code and message.
 */
package com.simple.tok.callback.person;

import com.simple.tok.bean.Person;

public interface PersonCallback {
    void onPersonLoaded(final Person person, String mobile, String password);
    void onLoginFailed(String code, String msg);
}
