// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    final int adCount;

    private NativeAdParams(int adCount) {
        this.adCount = adCount;
    }

    public static class Builder {
        private int adCount = 1;

        /**
         * Ignores the position id: every position draws on one shared inventory.
         */
        public Builder(String positionId) {
        }

        public Builder setFloorPrice(int floorPrice) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setUsePrivacyAndPermission(boolean use) {
            return this;
        }

        public NativeAdParams build() {
            return new NativeAdParams(adCount);
        }
    }
}
