// Stand-in for ExoPlayer's Format: a track's sample MIME type, metadata and bitrate.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Holds three of ExoPlayer's many Format fields, so copies keep only these three.
 */
public final class Format {
    public final String sampleMimeType;
    public final Metadata metadata;
    public final int bitrate;

    public Format(String sampleMimeType, Metadata metadata, int bitrate) {
        this.sampleMimeType = sampleMimeType;
        this.metadata = metadata;
        this.bitrate = bitrate;
    }

    public Format copyWithMetadata(Metadata metadata) {
        return new Format(sampleMimeType, metadata, bitrate);
    }

    public Format copyWithBitrate(int bitrate) {
        return new Format(sampleMimeType, metadata, bitrate);
    }
}
