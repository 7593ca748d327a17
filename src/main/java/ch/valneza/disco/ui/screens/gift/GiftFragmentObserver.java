package ch.valneza.disco.ui.screens.gift;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import ch.valneza.disco.model.GiftInfoModel;
import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment;

// Forwards an observed value to the fragment handler chosen by caseId.
public final class GiftFragmentObserver implements Observer {
    public final int caseId;
    public final Fragment receiver;

    /**
     * Only two cases exist. 0 pairs a BottomSheetGiftInfoFragment with GiftInfoModel values, and
     * any other caseId pairs a PushPromptFragment with Intent values. The fragment must be that
     * exact subclass.
     */
    public GiftFragmentObserver(int i, Fragment fragment) {
        this.caseId = i;
        this.receiver = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.caseId;
        Fragment fragment = this.receiver;
        switch (i) {
            case 0:
                BottomSheetGiftInfoFragment.onGiftInfoChanged((BottomSheetGiftInfoFragment) fragment, (GiftInfoModel) obj);
                return;
            default:
                PushPromptFragment.onIntentChanged((PushPromptFragment) fragment, (Intent) obj);
                return;
        }
    }
}
