// Stand-in for the Teads ExoPlayer fork's ExoPlayerImplInternal: b() delivers a message to its target.
package tv.teads.android.exoplayer2;

public final class ExoPlayerImplInternal {
    public static void b(PlayerMessage message) throws ExoPlaybackException {
        try {
            message.target.handleMessage(message.type, message.payload);
        } finally {
            message.processed = true;
        }
    }
}
