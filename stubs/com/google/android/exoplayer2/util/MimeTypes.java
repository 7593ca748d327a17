// Stand-in for ExoPlayer's MimeTypes: the top-level type checks.
package com.google.android.exoplayer2.util;

public final class MimeTypes {
    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
