// Stand-in for ExoPlayer's AdsMediaSource: its ads loader (k) and the ad prepare listener (a_2).
package com.google.android.exoplayer2.source.ads;

import java.io.IOException;

public final class AdsMediaSource {
    public interface AdsLoader {
        void handlePrepareError(int adGroupIndex, int adIndexInAdGroup, IOException exception);
    }

    public static final class a_2 {
        public final AdsMediaSource this$0;
        public final int b;
        public final int c;

        public a_2(AdsMediaSource source, int adGroupIndex, int adIndexInAdGroup) {
            this$0 = source;
            b = adGroupIndex;
            c = adIndexInAdGroup;
        }
    }

    public AdsLoader k;
}
