// Stand-in for the Facebook SDK's ProfileTracker: tracks from construction until e() (stopTracking).
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> tracking = new ArrayList<>();

    public ProfileTracker() {
        tracking.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    /** stopTracking */
    public void e() {
        tracking.remove(this);
    }

    static void notifyChanged(Profile oldProfile, Profile currentProfile) {
        // Trackers are called at once on the thread that set the profile, unlike the SDK, which
        // delivers changes through a local broadcast.
        for (ProfileTracker tracker : new ArrayList<>(tracking)) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
