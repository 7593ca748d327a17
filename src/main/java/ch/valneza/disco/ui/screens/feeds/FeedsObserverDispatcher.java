/*
 * Routes each value delivered to an androidx Observer into one of three typed handlers, with the
 * caseId fixed at construction selecting which one. The untyped value is cast to what that handler
 * takes: a Resource for the feeds fragment, a Pair for search, or a String for the hybrid ad view.
 */
package ch.valneza.disco.ui.screens.feeds;

import androidx.lifecycle.Observer;

import ch.valneza.disco.ui.screens.search.SearchFragment;
import ch.valneza.unity.ui.feature.ads.UnityHybridAdView;
import ch.valneza.unitysdk.data.repository.util.Resource;

import kotlin.Pair;

// Forwards an observed value to the handler chosen by caseId.
public final class FeedsObserverDispatcher implements Observer {
    public final int caseId;
    public final Object receiver;

    public FeedsObserverDispatcher(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object value) {
        switch (caseId) {
            case 0:
                FeedsFragment.onResourceChanged((FeedsFragment) receiver, (Resource) value);
                return;
            case 1:
                SearchFragment.onPairChanged((SearchFragment) receiver, (Pair) value);
                return;
            default:
                UnityHybridAdView.onValueChanged((UnityHybridAdView) receiver, (String) value);
                return;
        }
    }
}
