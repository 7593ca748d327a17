// Stand-in for the Teads ExoPlayer fork's Mp4Extractor.
package tv.teads.android.exoplayer2.extractor.mp4;

import tv.teads.android.exoplayer2.extractor.Extractor;

public final class Mp4Extractor implements Extractor {
}
