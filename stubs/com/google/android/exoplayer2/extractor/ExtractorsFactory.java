// Stand-in for ExoPlayer's ExtractorsFactory, under its merged (renamed) method name.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors_2();
}
