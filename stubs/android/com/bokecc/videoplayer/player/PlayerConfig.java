// Stand-in for the CC video player's PlayerConfig (not served by any registry): player options, built with a Builder.
package com.bokecc.videoplayer.player;

/**
 * Options for {@link IjkVideoView}. The stand-in view draws no video, so autoRotate is only kept.
 */
public class PlayerConfig {

    final boolean autoRotate;

    private PlayerConfig(Builder builder) {
        autoRotate = builder.autoRotate;
    }

    public static class Builder {

        private boolean autoRotate;

        /** Follow the device's orientation. */
        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
