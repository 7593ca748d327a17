// Stand-in for the Teads ExoPlayer fork's AmrExtractor.
package tv.teads.android.exoplayer2.extractor.amr;

import tv.teads.android.exoplayer2.extractor.Extractor;

public final class AmrExtractor implements Extractor {
}
