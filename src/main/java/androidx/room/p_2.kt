/*
 * Runs one of three deferred actions, chosen by a; the two public constructors fill the private
 * constructor's slots.
 */
package androidx.room

import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import ch.valneza.unitystory.ui.StoryDetailsJSObject

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Deferred action; [a] selects which one runs with [c], [b] and [d]. */
class p_2 private constructor(
    @JvmField val a: Int,
    @JvmField val c: Any,
    @JvmField val b: Any,
    @JvmField val d: Any
) : Runnable {

    constructor(first: PushPromptFragment, second: List<*>, third: BottomSheetBehavior<*>) : this(1, first, second, third)
    /**
     * The String goes into d and second goes into b, so for case 0 third is the SQL text and
     * second is the argument list.
     */
    constructor(first: Any, third: String, second: Any, type: Int) : this(type, first, second, third)

    override fun run() {
        when (a) {
            0 -> (c as QueryInterceptorDatabase).c.onQuery(d as String, b as List<Any>)
            1 -> PushPromptFragment.expandPrompt(c as PushPromptFragment, b as List<*>, d as BottomSheetBehavior<*>)
            else -> StoryDetailsJSObject.postJsMessage(c as StoryDetailsJSObject, d as String, b as String)
        }
    }
}
