package ch.valneza.disco.domain.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class DeepLinksHandler(private val context: Context) {

    /** Opens [uri] in the activity that handles it; without an [activity] it starts a new task. */
    fun handleDeepLink(uri: Uri, activity: Activity?, extras: Bundle?) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        extras?.let { intent.putExtras(it) }
        if (activity != null) {
            activity.startActivity(intent)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
