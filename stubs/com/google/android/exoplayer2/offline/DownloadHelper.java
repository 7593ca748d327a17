// Stand-in for ExoPlayer's DownloadHelper: holds the callback (obfuscated j) told of prepare errors.
package com.google.android.exoplayer2.offline;

import java.io.IOException;

public final class DownloadHelper {
    public interface Callback {
        void onPrepareError(DownloadHelper helper, IOException e);
    }

    public Callback j;
}
