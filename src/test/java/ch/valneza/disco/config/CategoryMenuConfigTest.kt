package ch.valneza.disco.config

import android.os.Looper.getMainLooper
import ch.valneza.disco.ApiStandIn
import ch.valneza.disco.idleUntil
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.data.DiscoApiRepository
import ch.valneza.disco.domain.usecase.CategoryUseCase
import ch.valneza.disco.domain.usecase.MenuResponseOverrider
import ch.valneza.disco.model.MenuTypes
import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager
import ch.valneza.unitysdk.data.repository.UnityRepository
import ch.valneza.unitysdk.data.repository.util.Resource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.FileNotFoundException
import java.net.ConnectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryMenuConfigTest {
    /**
     * The shared component, so these tests see the same provider and manager that the app uses.
     */
    private val app = DiscoApplication.applicationComponent
    /**
     * A process-wide singleton: values set in one test stay until they are replaced.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * A test can pass its own manager to control when remote config counts as loaded.
     */
    private fun useCase(manager: FirebaseConfigManager = app.firebaseConfigManager) = CategoryUseCase(
        DiscoApiRepository(), UnityRepository(), app.configValuesProvider, manager, app.preferenceUtils,
        MenuResponseOverrider()
    )

    /**
     * Replaces all defaults with the given pairs; called with no pairs, it clears them.
     */
    private fun setRemote(vararg values: Pair<String, String>) = remoteConfig.setDefaultsAsync(mapOf(*values))

    private fun endpoints(categories: String, menus: String = "$API/menus.json") =
        setRemote("apiEndpoints" to """{"categories":"$categories","menus":"$menus"}""")

    // Runs a load to its end and gives the last state it reported.
    private fun CategoryUseCase.lastState() = runBlocking { execute() }.let { runBlocking { it.first() } }

    @After
    fun clearRemoteValues() {
        // Without this, values set by one test would leak into the next, because remoteConfig is
        // shared.
        setRemote()
    }

    @Test
    fun buildsMenusFromTheStandIn() {
        ApiStandIn.start()
        // The use case runs with whatever values are current, here those set up by the app.
        val state = useCase().lastState()
        assertEquals(Resource.Status.SUCCESS, state.status)
        // Menus are keyed by MenuTypes, with unknown types left out.
        val items = state.data!!.items
        // FOOTER_LINKS is no known type; SITEMAP is the whole category tree
        assertEquals(setOf(MenuTypes.TOP_NAVIGATION, MenuTypes.SITEMAP), items.keys)
        val sitemap = items.getValue(MenuTypes.SITEMAP)
        // The sitemap keeps the five top-level categories, with their children nested under them.
        assertEquals(5, sitemap.size)
        // The second top-level category holds exactly these two children, in this order.
        assertEquals(listOf("switzerland", "world"), sitemap[1].children.map { it.networkItem!!.categoryId })
        // matched by id, URL path and name; "shop" matches nothing and is dropped
        val top = items.getValue(MenuTypes.TOP_NAVIGATION)
        // The order follows the top-navigation menu, not the sitemap.
        assertEquals(listOf("home", "world", "sport", "culture"), top.map { it.networkItem!!.categoryId })
        // availableFor keeps the per-platform flags as sent.
        assertEquals(mapOf("app" to true), top[0].availableFor)
        assertEquals(mapOf("app" to false, "web" to true), top[3].availableFor)
        // a collector still busy with a state does not cost the next load its SUCCESS
        val again = useCase()
        // This gets the flow without collecting it yet.
        val flow = runBlocking { again.execute() }
        // This collector runs on the main looper and keeps receiving states in the background.
        val busy = CoroutineScope(Dispatchers.Main).launch { flow.collect { } }
        // Running the looper lets that first collector start before the second load.
        shadowOf(getMainLooper()).idle()
        // lastState makes its own collection of a fresh execute while the first collector is still
        // active.
        assertEquals(Resource.Status.SUCCESS, again.lastState().status)
        // Cancelled so that the job does not outlive the test.
        busy.cancel()
    }

    @Test
    fun mergesStatusesAndReportsErrors() {
        ApiStandIn.start()
        endpoints(categories = DEAD)
        val state = useCase().lastState()
        assertEquals(Resource.Status.ERROR, state.status)
        // A failed load carries no partial data.
        assertNull(state.data)
        // Nothing listens on port 1, so the connection is refused.
        assertTrue(state.error is ConnectException)
        // both fail: the categories' error is reported
        endpoints(categories = DEAD, menus = "$API/missing.json")
        // With both URLs failing, the categories' ConnectException wins over the menus' error.
        assertTrue(useCase().lastState().error is ConnectException)
        endpoints(categories = "$API/categories.json", menus = "$API/missing.json")
        assertTrue(useCase().lastState().error is FileNotFoundException)
    }

    @Test
    fun waitsForRemoteConfigWhenTheCategoriesUrlIsMissing() {
        ApiStandIn.start()
        // Empty endpoints leave no categories URL, so the use case has nothing to load yet.
        setRemote("apiEndpoints" to "{}")
        val manager = FirebaseConfigManager(remoteConfig) // its fetch ends when the main looper runs
        val states = mutableListOf<Resource<*>>()
        // Main.immediate starts the collector at once on the test thread, up to its first
        // suspension.
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { useCase(manager).execute().collect { states += it } }
        // Nothing is emitted while remote config has not finished loading.
        assertTrue(states.isEmpty())
        // The URL becomes available before the main looper runs, so the use case finds it after
        // the wait.
        endpoints("$API/categories.json")
        idleUntil { states.lastOrNull()?.status == Resource.Status.SUCCESS }
        // Cancelled before the assertion, so the collector stops even if the assertion fails.
        job.cancel()
        assertEquals(Resource.Status.SUCCESS, states.lastOrNull()?.status)
    }

    @Test
    fun providerTakesRemoteValuesElseTheDefaultsXml() {
        val provider = app.configValuesProvider
        // Only some keys are set, so the other values still come from defaults.
        setRemote(
            "rootUrl" to """{"category":"https://x/{tenantID}/{categoryID}"}""",
            "websiteURL" to "https://site",
            "newsBriefingCategoryInfo" to """{"categoryId":"nb"}"""
        )
        assertEquals("https://x/1/home", provider.getCategoryUrl("1", "home"))
        assertEquals("https://site", provider.getWebSiteUrl())
        // The JSON value is parsed into NewsBriefingCategoryInfo on each read.
        assertEquals("nb", provider.firebaseNewsBriefingCategoryInfo?.categoryId)
        // With the remote values cleared, every getter falls back to the defaults XML.
        setRemote()
        assertEquals("$API/category/home.json", provider.getCategoryUrl("1", "home"))
        assertEquals("http://127.0.0.1:8765", provider.getWebSiteUrl())
        assertEquals("$API/categories.json", provider.getArticlesCategoriesUrl("1"))
        // pushLibraryConfig also falls back to its default.
        assertEquals("fcm", provider.pushLibraryConfig)
    }

    private companion object {
        const val API = "http://127.0.0.1:8765/1"
        /**
         * Same path shape as a real endpoint; only the port differs.
         */
        const val DEAD = "http://127.0.0.1:1/1/categories.json" // nothing listens there
    }
}
