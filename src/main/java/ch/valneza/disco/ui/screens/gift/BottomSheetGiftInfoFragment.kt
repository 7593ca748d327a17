/*
 * Shows how many gifts remain in a TextView that starts hidden. onViewCreated observes giftInfo
 * for the lifetime of the view through a GiftFragmentObserver, and onGiftInfoChanged turns each
 * value into the visibility and text of the view.
 */
package ch.valneza.disco.ui.screens.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import ch.valneza.disco.R
import ch.valneza.disco.model.GiftInfoModel

class BottomSheetGiftInfoFragment : Fragment() {

    /**
     * Because the observer is tied to viewLifecycleOwner, a value set before the view exists is
     * delivered once the view is started, and a recreated view receives the latest value again.
     */
    val giftInfo = MutableLiveData<GiftInfoModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { visibility = View.GONE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        giftInfo.observe(viewLifecycleOwner, GiftFragmentObserver(0, this))
    }

    companion object {
        /** Shows the gift info, or hides the view while there is none. */
        @JvmStatic
        fun onGiftInfoChanged(fragment: BottomSheetGiftInfoFragment, giftInfo: GiftInfoModel?) {
            // requireView throws if the fragment has no view; the cast holds because onCreateView
            // always returns a TextView.
            val view = fragment.requireView() as TextView
            view.visibility = if (giftInfo == null) View.GONE else View.VISIBLE
            // A null gift info also clears the text.
            view.text = giftInfo?.let { fragment.getString(R.string.fragment_gift_remaining, it.remainingGifts) }
        }
    }
}
