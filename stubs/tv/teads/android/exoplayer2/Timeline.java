// Stand-in for the Teads ExoPlayer fork's Timeline (type only).
package tv.teads.android.exoplayer2;

public class Timeline {
}
