// Stand-in for the body of ExtractorsFactory's default createExtractors(Uri, Map) (obfuscated b_2).
package tv.teads.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class b_2 {
    // The uri and headers do not change the choice: the factory's own extractors are returned.
    public static Extractor[] a(ExtractorsFactory factory, Uri uri, Map<String, List<String>> responseHeaders) {
        return factory.createExtractors();
    }
}
