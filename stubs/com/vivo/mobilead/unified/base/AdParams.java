// Stand-in for the vivo ad SDK (an ad service, not rebuilt here).
package com.vivo.mobilead.unified.base;

public class AdParams {
    /**
     * Every setting, position ID included, is dropped here, and build returns an empty AdParams.
     */
    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setFloorPrice(int floorPrice) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
