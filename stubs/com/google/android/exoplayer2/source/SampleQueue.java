// Stand-in for ExoPlayer's SampleQueue: keeps the upstream format it is given.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class SampleQueue {
    private Format upstreamFormat;

    public void format(Format format) {
        upstreamFormat = format;
    }

    public Format getUpstreamFormat() {
        return upstreamFormat;
    }
}
