// Stand-in for ExoPlayer's SeekMap.
package com.google.android.exoplayer2.extractor;

public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();
}
