// Stand-in for the vivo ad SDK (the real one is served by no registry here): a banner request.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    final String posId;
    final int refreshIntervalSeconds;

    private BannerAdParams(Builder builder) {
        posId = builder.posId;
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
    }

    public static class Builder {
        private final String posId;
        private int refreshIntervalSeconds;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(this);
        }
    }
}
