// Stand-in for the Teads ExoPlayer fork's constants.
package tv.teads.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = -9223372036854775807L;
}
