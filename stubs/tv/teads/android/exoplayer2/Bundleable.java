// Stand-in for the Teads ExoPlayer fork's Bundleable.
package tv.teads.android.exoplayer2;

import android.os.Bundle;

public interface Bundleable {
    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
