// Stand-in for ExoPlayer's Metadata: a list of entries.
package com.google.android.exoplayer2.metadata;

import java.util.Arrays;

/**
 * Appending no entries copies here, while ExoPlayer returns the same Metadata.
 */
public final class Metadata {
    public interface Entry {
    }

    public final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }

    public Metadata copyWithAppendedEntries(Entry... entriesToAppend) {
        Entry[] all = Arrays.copyOf(entries, entries.length + entriesToAppend.length);
        System.arraycopy(entriesToAppend, 0, all, entries.length, entriesToAppend.length);
        return new Metadata(all);
    }
}
