// Stand-in for the Teads ExoPlayer fork's AsynchronousMediaCodecCallback (obfuscated f_2).
package tv.teads.android.exoplayer2.mediacodec;

import java.util.ArrayDeque;

public final class f_2 {
    public final Object a = new Object();
    public final ArrayDeque<Integer> availableInputBuffers = new ArrayDeque<>();
    public IllegalStateException internalException;
    public boolean l;
    public int k;

    // Flush: drops the buffers queued so far.
    public void a() {
        availableInputBuffers.clear();
    }

    public void b(IllegalStateException e) {
        internalException = e;
    }
}
