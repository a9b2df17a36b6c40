// Stand-in for Google Play Billing's BillingFlowParams (obfuscated builder members as the app calls them).
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails skuDetails;
    final String obfuscatedProfileId;
    final String obfuscatedAccountId;

    private BillingFlowParams(SkuDetails skuDetails, String obfuscatedProfileId, String obfuscatedAccountId) {
        this.skuDetails = skuDetails;
        this.obfuscatedProfileId = obfuscatedProfileId;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;
        private String obfuscatedProfileId;
        private String obfuscatedAccountId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** setObfuscatedProfileId */
        public Builder c(String obfuscatedProfileId) {
            this.obfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        /** setObfuscatedAccountId */
        public Builder b(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        /**
         * This stub does not check that sku details were set; with paid set, a null fails when
         * launchBillingFlow reads the sku.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails, obfuscatedProfileId, obfuscatedAccountId);
        }
    }
}
