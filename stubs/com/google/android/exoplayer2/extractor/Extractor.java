// Stand-in for ExoPlayer's Extractor interface (marker only).
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
