// Stand-in for ExoPlayer's IcyHeaders metadata entry (only its bitrate).
package com.google.android.exoplayer2.metadata.icy;

import com.google.android.exoplayer2.metadata.Metadata;

public final class IcyHeaders implements Metadata.Entry {
    public final int bitrate;

    public IcyHeaders(int bitrate) {
        this.bitrate = bitrate;
    }
}
