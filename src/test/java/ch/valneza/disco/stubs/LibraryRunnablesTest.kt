/*
 * Runs small Runnable and factory classes directly and checks their effects on hand-built objects:
 * Room query interceptor logging, a preferences list writer, and a media codec callback. It also
 * covers a period object built from two sample queues, bundle rebuilding and extractor factories,
 * view tagging, player message delivery, Firebase token deletion and ad playback state
 * propagation. Each runnable is built with an int next to its target objects and run once or a few
 * times, so the assertions read only the state left on those targets.
 */
package ch.valneza.disco.stubs

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.s_2
import android.view.View
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.R.id.tag_accessibility_heading as CLEAR
import androidx.core.R.id.tag_transition_group as SET
import androidx.room.*
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.AdapterDelegateTask
import ch.valneza.disco.ui.screens.main.components.search.SearchBundleFactory
import ch.valneza.disco.ui.screens.menu.MenuTaskDispatcher
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.source.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.StringListWriter
import tv.teads.android.exoplayer2.*
import tv.teads.android.exoplayer2.MediaItem.LiveConfiguration
import tv.teads.android.exoplayer2.extractor.amr.AmrExtractor
import tv.teads.android.exoplayer2.extractor.mp4.Mp4Extractor
import tv.teads.android.exoplayer2.mediacodec.f_2
import tv.teads.android.exoplayer2.source.ads.*
import androidx.constraintlayout.motion.widget.i_2 as Motion

@RunWith(RobolectricTestRunner::class)
class LibraryRunnablesTest {

    @Test
    fun roomRunnablesLogQueriesStoreListsAndFinishFlushes() {
        // Each interceptor callback appends an (sql, args) pair, so log order is call order.
        val log = mutableListOf<Pair<String, List<Any?>>>()
        val db = QueryInterceptorDatabase { sql, args -> log += sql to args }
        g_2(db, 0).run()
        n_2(0, db, "DELETE FROM a").run()
        i_2(0, db, "SELECT ?", arrayOf<Any?>(1, null)).run()
        p_2(db, "UPDATE a SET x = ?", listOf("y"), 0).run()
        // 5L is added to the statement's bound arguments before the run, so its log entry shows
        // [5].
        q_2(QueryInterceptorStatement("INSERT INTO a VALUES (?)", db.c).apply { e += 5L }, 0).run()
        o_2(db, 0).run()
        // One entry per run, in the order called, each with the arguments that run passed; null
        // stays in the list.
        assertEquals("[(BEGIN EXCLUSIVE TRANSACTION, []), (DELETE FROM a, []), (SELECT ?, [1, null]), " +
            "(UPDATE a SET x = ?, [y]), (INSERT INTO a VALUES (?), [5]), (END TRANSACTION, [])]", log.toString())

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("list", 0)
        // Items a and b with separator ";" are written as a;b; with a trailing separator.
        val writer = StringListWriter(prefs, "k", ";").apply { items += listOf("a", "b") }
        g_2(writer, 4).run()
        assertEquals("a;b;", prefs.getString("k", null))
        writer.items.clear()
        g_2(writer, 4).run()
        // An empty list is stored as an empty string rather than leaving the key absent.
        assertEquals("", prefs.getString("k", null))

        val callback = f_2().apply { k = 2 }
        val ran = mutableListOf<Int>()
        // The work records how many buffers it sees, then throws, to show whether run lets the
        // error out.
        val work = Runnable { ran += callback.availableInputBuffers.size; error("boom") }
        n_2(2, callback, work).run()
        callback.availableInputBuffers += 3
        // The three buffers are added before this second run.
        n_2(2, callback, work).run()
        // ran.single() being 0 means the work ran once, in the first call before the buffers were
        // added, and the second call did not invoke it.
        assertEquals(listOf(0, 0), listOf(callback.k, ran.single()))
        // run returned normally although the work threw; the error is kept on the callback with
        // its message.
        assertEquals("boom", callback.internalException.message)
        n_2(2, callback, Runnable { }).run()
        // After a run whose work does not throw, the kept exception has no message and k is -1.
        assertTrue(callback.internalException.message == null && callback.k == -1)
    }

    @Test
    fun progressivePeriodBuildsTracksOnlyOnceEveryQueueHasAFormat() {
        val refreshed = mutableListOf<Any>()
        // Two sample queues and two track ids; only the first queue gets a format before the first
        // run.
        val period = k_2().apply {
            t = true; D = -1L; q = IcyHeaders(128); k.isOpen = true
            p = object : SeekMap { override fun getDurationUs() = 5000L; override fun isSeekable() = true }
            r = arrayOf(SampleQueue(), SampleQueue()); s = arrayOf(k_2.TrackId(false), k_2.TrackId(true))
            e = k_2.Listener { duration, seekable -> refreshed += duration to seekable }
            o = MediaPeriod.Callback { refreshed += it }
        }
        period.r[0].format(Format("audio/mpeg", null, -1))
        q_2(period, 4).run()
        // With one queue still lacking a format, the run changes nothing the test reads.
        assertEquals(listOf(true, null, false), listOf(period.k.isOpen, period.v, period.u))
        // The second queue's format carries its own Icy headers entry.
        period.r[1].format(Format("text/vtt", Metadata(IcyHeaders(1)), 64))
        q_2(period, 4).run()
        val (audio, text) = period.v.tracks.trackGroups.map { it.formats.single() }
        // Audio gets bitrate 128 from q although its format had -1, and gains one metadata entry.
        // Text keeps 64 and ends with two entries, the second being q itself.
        assertEquals(listOf(128, 1, 64, 2), listOf(audio.bitrate, audio.metadata.entries.size, text.bitrate, text.metadata.entries.size))
        assertSame(period.q, text.metadata.entries[1])
        assertEquals(listOf(true, false), period.v.trackIsAudioVideoFlags.toList())
        assertEquals(listOf(false, true, true, 1, 5000L), listOf(period.k.isOpen, period.u, period.w, period.x, period.C))
        // The listener gets duration 5000 and seekable true from the seek map, then the callback
        // gets the period, in that order.
        assertEquals(listOf(5000L to true, period), refreshed)
    }

    @Test
    fun bundlesRebuildWithDefaultsAndFactoriesGiveFreshExtractors() {
        val uri = Uri.parse("https://ads/1")
        val group = s_2().fromBundle(Bundle().apply {
            putLong(AdPlaybackState.AdGroup.b(0), 7)
            putParcelableArrayList(AdPlaybackState.AdGroup.b(2), arrayListOf(uri))
            putBoolean(AdPlaybackState.AdGroup.b(6), true)
        }) as AdPlaybackState.AdGroup
        // Only three keys are put; the others come back as defaults: count -1, empty states and
        // durations, and resume offset 0.
        assertEquals(listOf(7L, -1, listOf(uri), 0, 0, 0L, true), listOf(group.timeUs, group.count, group.uris.toList(),
            group.states.size, group.durationsUs.size, group.contentResumeOffsetUs, group.isServerSideInserted))
        val live = SearchBundleFactory().fromBundle(Bundle().apply { putLong(LiveConfiguration.a(1), 10); putFloat(LiveConfiguration.a(4), 2f) })
        with(live as LiveConfiguration) {
            // Only two values are put; the other three come back as C.TIME_UNSET and
            // -Float.MAX_VALUE.
            assertEquals(listOf(C.TIME_UNSET, 10L, C.TIME_UNSET, -Float.MAX_VALUE, 2f), listOf(targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed))
        }

        val factory = s_2()
        // Each call must return a new extractor instance, whichever overload is used.
        assertNotSame(factory.createExtractors().single() as Mp4Extractor, factory.createExtractors(uri, null).single())
        assertNotSame(factory.createExtractors_2().single(), factory.createExtractors_2().single())
        val amr = SearchBundleFactory()
        assertNotSame(amr.createExtractors().single() as AmrExtractor, amr.createExtractors(uri, emptyMap<Any, Any>()).single() as AmrExtractor)
    }

    @Test
    fun motionRunnableTagsAndClearsEachViewAndRethrowsDeliveryFailure() {
        // Both views start with an old value under CLEAR, so clearing is observable.
        val views = Array(2) { View(RuntimeEnvironment.getApplication()).apply { setTag(CLEAR, "old") } }
        Motion(0, ViewTransition().apply { p = SET; q = CLEAR }, views).run()
        // Each view ends with a Long under SET and nothing under CLEAR.
        views.forEach { assertTrue(it.getTag(SET) is Long); assertNull(it.getTag(CLEAR)) }
        val failure = ExoPlaybackException("x")
        val message = PlayerMessage({ _, _ -> throw failure }, 1, null)
        // The failure thrown by the message target comes out of run as the cause of a
        // RuntimeException, and the message is still marked processed.
        assertSame(failure, assertThrows(RuntimeException::class.java) { Motion(3, Any(), message).run() }.cause)
        assertTrue(message.processed)
    }

    @Test
    fun dispatchersReachTheirLibraries() {
        val deleted = mutableListOf<String>()
        val done = TaskCompletionSource<Void>()
        AdapterDelegateTask(1, FirebaseMessaging(FirebaseApp("42")) { sender, scope -> deleted += "$sender/$scope" }, done).run()
        val failed = TaskCompletionSource<Void>()
        AdapterDelegateTask(1, FirebaseMessaging(FirebaseApp("42")) { _, _ -> throw IOException() }, failed).run()
        // The deletion lambda got sender "42" and scope FCM, and the failing one recorded nothing.
        assertEquals(listOf("42/FCM"), deleted)
        // The IOException completes the task with that exception instead of escaping run.
        assertTrue(done.task.isSuccessful && failed.task.exception is IOException)

        val source = ServerSideInsertedAdsMediaSource().apply { h[0L] = ServerSideInsertedAdsMediaSource.d_2(); l = ServerSideInsertedAdsMediaSource.d_2() }
        val state = AdPlaybackState()
        MenuTaskDispatcher(3, source, state).run()
        // With m unset, the state reaches both holders and n, but no timeline is made.
        assertEquals(listOf(state, state, state, null), listOf(source.h[0L]!!.d, source.l.d, source.n, source.timeline))
        source.m = Timeline()
        MenuTaskDispatcher(3, source, state).run()
        // Once m holds a timeline, the same run produces a timeline of type c that carries the
        // state.
        assertSame(state, (source.timeline as ServerSideInsertedAdsMediaSource.c).adPlaybackState)
    }
}
