// Stand-in for the Teads ExoPlayer fork's ExtractorsFactory.
package tv.teads.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    default Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return b_2.a(this, uri, responseHeaders);
    }
}
