package ch.valneza.disco.ui.screens.main;

import android.view.View;

import tv.teads.android.exoplayer2.audio.AudioRendererEventListener;
import tv.teads.android.exoplayer2.decoder.DecoderCounters;
import tv.teads.android.exoplayer2.util.Util;

// Runs the task chosen by caseId with the two stored arguments.
public final class MainDispatchRunnable implements Runnable {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    /**
     * Case 0 needs a MainFragment receiver and a View argument. Other cases need an
     * AudioRendererEventListener.EventDispatcher and DecoderCounters.
     */
    public MainDispatchRunnable(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                MainFragment.runForView((MainFragment) obj2, (View) obj);
                return;
            default:
                // b must be non-null when this runs. If it is null, this fails with an exception
                // rather than skipping the callback.
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) obj2;
                ((AudioRendererEventListener) Util.castNonNull(eventDispatcher.b)).onAudioEnabled((DecoderCounters) obj);
                return;
        }
    }
}
