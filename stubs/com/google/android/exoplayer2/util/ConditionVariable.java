// Stand-in for ExoPlayer's ConditionVariable: an open/closed flag.
package com.google.android.exoplayer2.util;

public final class ConditionVariable {
    public boolean isOpen;

    public synchronized boolean close() {
        boolean wasOpen = isOpen;
        isOpen = false;
        return wasOpen;
    }
}
