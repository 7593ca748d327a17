// Stand-in for the Teads ExoPlayer fork's AudioRendererEventListener and its dispatcher.
package tv.teads.android.exoplayer2.audio;

import tv.teads.android.exoplayer2.decoder.DecoderCounters;

public interface AudioRendererEventListener {
    void onAudioDecoderReleased(String decoderName);

    void onAudioEnabled(DecoderCounters counters);

    final class EventDispatcher {
        public final AudioRendererEventListener b;

        public EventDispatcher(AudioRendererEventListener listener) {
            b = listener;
        }
    }
}
