/*
 * Runnable that stores a receiver and an argument. When run, it either calls MainFragment's static
 * runForView with the fragment and a View, or, for any other caseId, forwards DecoderCounters to
 * the onAudioEnabled callback reached through an audio event dispatcher.
 */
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

    public MainDispatchRunnable(int caseId, Object receiver, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                MainFragment.runForView((MainFragment) receiver, (View) argument);
                return;
            default:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) receiver;
                // The listener is read from the dispatcher's b field when the task runs, not when
                // it was created.
                Util.castNonNull(eventDispatcher.b).onAudioEnabled((DecoderCounters) argument);
                return;
        }
    }
}
