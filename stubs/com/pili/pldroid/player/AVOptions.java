// Stand-in for PLDroidPlayer's AVOptions (obfuscated m = setInteger); the stand-in player has no options to apply.
package com.pili.pldroid.player;

public class AVOptions {
    public void m(String key, int value) {
    }
}
