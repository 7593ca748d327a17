package ch.valneza.unity.firebase.events.data

import android.content.Context

/** Preferences kept about remote config events; the update flow only takes it in. */
class FirebaseRemoteConfigPreferences(context: Context)
