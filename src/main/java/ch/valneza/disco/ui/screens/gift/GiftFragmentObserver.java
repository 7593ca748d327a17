/*
 * Observer whose receiver is a Fragment and whose caseId picks between two handlers. Case 0 passes
 * a GiftInfoModel to the gift info bottom sheet, and every other case passes an Intent to the push
 * prompt fragment.
 */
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

    public GiftFragmentObserver(int caseId, Fragment receiver) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object value) {
        switch (caseId) {
            case 0:
                BottomSheetGiftInfoFragment.onGiftInfoChanged((BottomSheetGiftInfoFragment) receiver, (GiftInfoModel) value);
                return;
            // Any caseId except 0 ends up here, so the receiver must be a PushPromptFragment.
            default:
                PushPromptFragment.onIntentChanged((PushPromptFragment) receiver, (Intent) value);
                return;
        }
    }
}
