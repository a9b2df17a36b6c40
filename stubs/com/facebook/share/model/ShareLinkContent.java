// Stand-in for the Facebook SDK's ShareLinkContent (obfuscated builder member as the app calls it).
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private final Uri contentUrl;

    private ShareLinkContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public static class Builder {
        private Uri contentUrl;

        /** setContentUrl */
        public Builder i(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl);
        }
    }
}
