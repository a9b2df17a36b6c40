// Stand-in for the Facebook SDK's Profile (obfuscated members as the app calls them): the profile of the signed-in account, whose id is also its name; changes reach the running ProfileTrackers.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** getCurrentProfile */
    public static Profile d() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        if (old != profile) {
            ProfileTracker.notifyChanged(old, profile);
        }
    }

    /** getId */
    public String f() {
        return id;
    }

    /** getName */
    public String j() {
        return name;
    }

    /** No picture can be had for a stand-in account. */
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.EMPTY;
    }
}
