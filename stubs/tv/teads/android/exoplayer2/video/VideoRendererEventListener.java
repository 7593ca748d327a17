// Stand-in for the Teads ExoPlayer fork's VideoRendererEventListener and its dispatcher.
package tv.teads.android.exoplayer2.video;

public interface VideoRendererEventListener {
    void onVideoCodecError(Exception videoCodecError);

    final class EventDispatcher {
        public final VideoRendererEventListener b;

        public EventDispatcher(VideoRendererEventListener listener) {
            b = listener;
        }
    }
}
