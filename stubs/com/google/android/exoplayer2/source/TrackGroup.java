// Stand-in for ExoPlayer's TrackGroup.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/**
 * Accepts no formats, while ExoPlayer's constructor rejects an empty array.
 */
public final class TrackGroup {
    public final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
    }
}
