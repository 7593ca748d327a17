// Stand-in for the Teads ExoPlayer fork's Util.
package tv.teads.android.exoplayer2.util;

public final class Util {
    public static <T> T castNonNull(T value) {
        return value;
    }
}
