/*
 * Adapts an androidx Observer to three callbacks chosen by caseId. Cases 0 and 1 pass the
 * receiver, a Kotlin Function1, together with the new value to a static helper on the feeds or
 * search fragment. Any other case treats the receiver as a FirebaseConfigManager and the value as
 * a Status.
 */
package ch.valneza.disco.ui.screens.feeds;

import androidx.lifecycle.Observer;

import ch.valneza.disco.ui.screens.search.SearchFragment;
import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager;
import ch.valneza.unity.sdk.model.data.Status;

import kotlin.jvm.functions.Function1;

// Forwards an observed value to the handler chosen by caseId.
public final class FeedsFunctionObserver implements Observer {
    public final int caseId;
    public final Object receiver;

    public FeedsFunctionObserver(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object value) {
        switch (caseId) {
            case 0:
                FeedsFragment.invokeObserver((Function1) receiver, value);
                return;
            case 1:
                SearchFragment.invokeObserver((Function1) receiver, value);
                return;
            default:
                FirebaseConfigManager.onStatusChanged((FirebaseConfigManager) receiver, (Status) value);
                return;
        }
    }
}
