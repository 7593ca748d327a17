// Stand-in for a JW Player internal (obfuscated c): b() hands it a playlist.
package com.longtailvideo.jwplayer.player;

import java.util.List;

public final class c {
    public List<?> playlist;

    public static void b(c self, List<?> list) {
        self.playlist = list;
    }
}
