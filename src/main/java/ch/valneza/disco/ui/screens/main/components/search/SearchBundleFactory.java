/*
 * One stateless object implements three unrelated callback interfaces. apply maps a Pair through
 * SearchViewModel.mapPair, the extractor factory methods build an extractor array, and fromBundle
 * rebuilds a MediaItem.LiveConfiguration from a Bundle.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;

import java.util.Map;

import kotlin.Pair;

import tv.teads.android.exoplayer2.Bundleable;
import tv.teads.android.exoplayer2.C;
import tv.teads.android.exoplayer2.MediaItem;
import tv.teads.android.exoplayer2.extractor.Extractor;
import tv.teads.android.exoplayer2.extractor.ExtractorsFactory;
import tv.teads.android.exoplayer2.extractor.amr.AmrExtractor;
import tv.teads.android.exoplayer2.extractor.b_2;

public final class SearchBundleFactory implements Function, Bundleable.Creator, ExtractorsFactory {
    @Override
    public final Object apply(Object pair) {
        return SearchViewModel.mapPair((Pair) pair);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return b_2.a(this, uri, map);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Reads three longs and then two floats under the keys from LiveConfiguration.a(0) to
        // a(4). A missing long defaults to C.TIME_UNSET and a missing float to -Float.MAX_VALUE,
        // so an empty Bundle yields a configuration with every field at those defaults.
        return new MediaItem.LiveConfiguration(bundle.getLong(MediaItem.LiveConfiguration.a(0), C.TIME_UNSET), bundle.getLong(MediaItem.LiveConfiguration.a(1), C.TIME_UNSET), bundle.getLong(MediaItem.LiveConfiguration.a(2), C.TIME_UNSET), bundle.getFloat(MediaItem.LiveConfiguration.a(3), -Float.MAX_VALUE), bundle.getFloat(MediaItem.LiveConfiguration.a(4), -Float.MAX_VALUE));
    }

    @Override
    public final Extractor[] createExtractors() {
        // Returns a fresh one-element array holding a new AmrExtractor on every call.
        return new Extractor[]{new AmrExtractor()};
    }
}
