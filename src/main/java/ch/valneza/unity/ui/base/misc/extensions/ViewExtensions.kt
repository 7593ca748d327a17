package ch.valneza.unity.ui.base.misc.extensions

import android.view.HapticFeedbackConstants
import android.view.View

/** Tap feedback; [ignoreViewSetting] plays it even where the view has haptics turned off. */
fun View.performHapticFeedback(ignoreViewSetting: Boolean) {
    performHapticFeedback(
        HapticFeedbackConstants.VIRTUAL_KEY,
        if (ignoreViewSetting) HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING else 0
    )
}
