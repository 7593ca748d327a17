// Stand-in for the Teads ExoPlayer fork's AdPlaybackState and its AdGroup.
package tv.teads.android.exoplayer2.source.ads;

import android.net.Uri;

import tv.teads.android.exoplayer2.Bundleable;

/**
 * Keeps an ad group's start time, per-ad states, URIs and durations in public fields, and makes
 * base-36 bundle keys.
 */
public final class AdPlaybackState {
    public static final class AdGroup implements Bundleable {
        public final long timeUs;
        public final int count;
        public final int[] states;
        public final Uri[] uris;
        public final long[] durationsUs;
        public final long contentResumeOffsetUs;
        public final boolean isServerSideInserted;

        public AdGroup(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs, long contentResumeOffsetUs,
                boolean isServerSideInserted) {
            this.timeUs = timeUs;
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
            this.contentResumeOffsetUs = contentResumeOffsetUs;
            this.isServerSideInserted = isServerSideInserted;
        }

        // Bundle key of a field.
        public static String b(int field) {
            return Integer.toString(field, 36);
        }
    }
}
