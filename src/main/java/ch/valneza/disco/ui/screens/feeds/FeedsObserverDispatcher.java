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

    /**
     * Both the receiver and the observed value are cast by caseId. Case 0 takes FeedsFragment with
     * Resource, 1 SearchFragment with Pair, and the rest UnityHybridAdView with String. A mismatch
     * throws ClassCastException on the first emission.
     */
    public FeedsObserverDispatcher(Object obj, int i) {
        this.caseId = i;
        this.receiver = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.caseId;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                FeedsFragment.onResourceChanged((FeedsFragment) obj2, (Resource) obj);
                return;
            case 1:
                SearchFragment.onPairChanged((SearchFragment) obj2, (Pair) obj);
                return;
            default:
                UnityHybridAdView.onValueChanged((UnityHybridAdView) obj2, (String) obj);
                return;
        }
    }
}
