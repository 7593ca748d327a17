// Stand-in for the Teads ExoPlayer fork's Log: writes to android.util.Log.
package tv.teads.android.exoplayer2.util;

public final class Log {
    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
