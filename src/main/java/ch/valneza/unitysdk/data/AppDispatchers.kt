package ch.valneza.unitysdk.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppDispatchers {

    /** A scope whose jobs run on [dispatcher] and fail independently of each other. */
    fun coroutineScopeFor(dispatcher: CoroutineDispatcher = Dispatchers.Main): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)
}
