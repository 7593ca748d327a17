// Stand-in for the Teads ExoPlayer fork's MediaItem: only its live configuration.
package tv.teads.android.exoplayer2;

public final class MediaItem {
    /**
     * Lacks the toBundle() and CREATOR that ExoPlayer's LiveConfiguration has; only a() gives
     * bundle keys.
     */
    public static final class LiveConfiguration implements Bundleable {
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed,
                float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }

        // Bundle key of a field.
        public static String a(int field) {
            return Integer.toString(field, 36);
        }
    }
}
