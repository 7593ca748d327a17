// Stand-in for ExoPlayer's ProgressiveMediaPeriod (obfuscated k_2): the state its prepare step reads and sets.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.util.ConditionVariable;

public final class k_2 implements MediaPeriod {
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable);
    }

    public static final class TrackId {
        public final boolean b;

        public TrackId(boolean b) {
            this.b = b;
        }
    }

    // Track state: the seek map, the track groups and which tracks are audio or video.
    public static final class d_2 {
        public final SeekMap seekMap;
        public final TrackGroupArray tracks;
        public final boolean[] trackIsAudioVideoFlags;

        public d_2(SeekMap seekMap, TrackGroupArray tracks, boolean[] trackIsAudioVideoFlags) {
            this.seekMap = seekMap;
            this.tracks = tracks;
            this.trackIsAudioVideoFlags = trackIsAudioVideoFlags;
        }
    }

    public final ConditionVariable k = new ConditionVariable();
    public boolean J;
    public boolean u;
    public boolean t;
    public boolean w;
    public SeekMap p;
    public SampleQueue[] r;
    public TrackId[] s;
    public IcyHeaders q;
    public long C;
    public long D;
    public int x;
    public d_2 v;
    public Listener e;
    public MediaPeriod.Callback o;
}
