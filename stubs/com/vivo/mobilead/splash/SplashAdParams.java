// Stand-in for the vivo ad SDK (the real one is served by no registry here): a splash request.
package com.vivo.mobilead.splash;

/**
 * Carries a splash request's settings, copied from a Builder whose setters chain; any setting left
 * unset stays zero or null.
 */
public class SplashAdParams {
    final String posId;
    final int fetchTimeout;
    final String appTitle;
    final String appDesc;
    final int splashOrientation;

    private SplashAdParams(Builder builder) {
        posId = builder.posId;
        fetchTimeout = builder.fetchTimeout;
        appTitle = builder.appTitle;
        appDesc = builder.appDesc;
        splashOrientation = builder.splashOrientation;
    }

    public static class Builder {
        private final String posId;
        private int fetchTimeout;
        private String appTitle;
        private String appDesc;
        private int splashOrientation;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setFetchTimeout(int millis) {
            fetchTimeout = millis;
            return this;
        }

        public Builder setAppTitle(String title) {
            appTitle = title;
            return this;
        }

        public Builder setAppDesc(String desc) {
            appDesc = desc;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            splashOrientation = orientation;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
