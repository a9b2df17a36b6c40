// Stands in for RongCloud's SDK: call constants.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(0), VIDEO(1);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallVideoProfile {
        /**
         * Only 480p; the SDK offers several.
         */
        VIDEO_PROFILE_480P
    }
}
