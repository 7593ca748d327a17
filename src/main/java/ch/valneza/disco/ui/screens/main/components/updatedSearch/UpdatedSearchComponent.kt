/*
 * A FrameLayout search bar whose own touch listener, an UpdatedSearchTouchListener built with this
 * component and 0, focuses the search_input child when a finger lifts and opens the soft keyboard
 * for it.
 */
package ch.valneza.disco.ui.screens.main.components.updatedSearch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import ch.valneza.disco.R

/** The search bar: a touch anywhere on it puts the cursor in its input. */
class UpdatedSearchComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        setOnTouchListener(UpdatedSearchTouchListener(this, 0))
    }

    companion object {
        @JvmStatic
        fun onViewTouched(component: UpdatedSearchComponent, view: View, event: MotionEvent): Boolean {
            // Only the lift of the finger acts, so a press, a move or a cancel changes nothing.
            if (event.action == MotionEvent.ACTION_UP) {
                // Assumes a descendant with id search_input; without one, the call on input fails.
                val input = component.findViewById<View>(R.id.search_input)
                input.requestFocus()
                component.context.getSystemService(InputMethodManager::class.java).showSoftInput(input, 0)
            }
            // Returning true for the down event keeps the rest of the gesture, including the up
            // event, coming to this listener.
            return true
        }
    }
}
