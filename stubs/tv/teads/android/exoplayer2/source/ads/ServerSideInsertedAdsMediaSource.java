// Stand-in for the Teads ExoPlayer fork's ServerSideInsertedAdsMediaSource: its periods' ad states and timeline.
package tv.teads.android.exoplayer2.source.ads;

import java.util.HashMap;
import java.util.Map;

import tv.teads.android.exoplayer2.Timeline;

public final class ServerSideInsertedAdsMediaSource {
    // A shared media period with its ad playback state.
    public static final class d_2 {
        public AdPlaybackState d;
    }

    // The timeline with the ads inserted into the content timeline.
    public static final class c extends Timeline {
        public final Timeline contentTimeline;
        public final AdPlaybackState adPlaybackState;

        public c(Timeline contentTimeline, AdPlaybackState adPlaybackState) {
            this.contentTimeline = contentTimeline;
            this.adPlaybackState = adPlaybackState;
        }
    }

    public final Map<Long, d_2> h = new HashMap<>();
    public d_2 l;
    public Timeline m;
    public AdPlaybackState n;
    public Timeline timeline;

    public void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
    }
}
