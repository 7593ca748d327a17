// Stand-in for ExoPlayer's TrackGroupArray.
package com.google.android.exoplayer2.source;

/**
 * ExoPlayer keeps this array private.
 */
public final class TrackGroupArray {
    public final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
    }
}
