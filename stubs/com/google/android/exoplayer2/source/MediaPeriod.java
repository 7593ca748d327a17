// Stand-in for ExoPlayer's MediaPeriod and its preparation callback.
package com.google.android.exoplayer2.source;

public interface MediaPeriod {
    interface Callback {
        void onPrepared(MediaPeriod mediaPeriod);
    }
}
