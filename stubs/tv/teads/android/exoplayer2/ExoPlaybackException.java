// Stand-in for the Teads ExoPlayer fork's ExoPlaybackException.
package tv.teads.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
