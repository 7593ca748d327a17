package ch.valneza.unitystory.ui

import android.webkit.WebView
import androidx.room.i_2
import androidx.room.p_2
import org.json.JSONObject

/**
 * The story page's JS bridge. Calls may come from any thread (JS bridge calls arrive off the main
 * thread), so each is posted to the WebView's thread.
 */
class StoryDetailsJSObject(private val webView: WebView) {

    fun callJs(function: String, argument: String) = webView.post(i_2(1, this, function, argument))

    fun postMessage(message: String, targetOrigin: String) = webView.post(p_2(this, message, targetOrigin, 2))

    companion object {
        @JvmStatic
        fun evaluateJs(jsObject: StoryDetailsJSObject, function: String, argument: String) =
            jsObject.webView.evaluateJavascript("$function($argument);", null)

        @JvmStatic
        fun postJsMessage(jsObject: StoryDetailsJSObject, message: String, targetOrigin: String) =
            jsObject.webView.evaluateJavascript(
                "window.postMessage(${JSONObject.quote(message)}, ${JSONObject.quote(targetOrigin)});", null
            )
    }
}
