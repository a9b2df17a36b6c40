/*
 * Listener that receives a chat room id together with a list of user id strings.
 */
package com.simple.tok.callback.misc;

import java.util.List;

public interface StringListCallback {
    void onStringList(String chatroomId, List<String> userIds);
}
