/*
 * Loads a category sitemap and a menu feed for the current tenant, joins them into lists of domain
 * items keyed by menu type, and publishes the latest state to callers through one replaying shared
 * flow. execute starts initiateDataLoading in the caller's coroutine context and returns the
 * shared flow at once. Loading reads the URLs from remote config and, if the categories URL is
 * missing, waits once for the config to load. loadItems combines the two repository flows, so each
 * new emission from either side rebuilds the whole content with buildCategoriesUrls and turns both
 * statuses into one Resource.
 */
package ch.valneza.disco.domain.usecase

import ch.valneza.disco.data.DiscoApiRepository
import ch.valneza.disco.misc.utils.DomainCategoryItemUtils
import ch.valneza.disco.model.MenuTypes
import ch.valneza.disco.model.data.MenusResponse
import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.model.domain.DomainCategoryItemsContent
import ch.valneza.disco.model.domain.toDomainCategoryItem
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider
import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.model.CategoryItem
import ch.valneza.unitysdk.data.model.CategoryListResponse
import ch.valneza.unitysdk.data.repository.UnityRepository
import ch.valneza.unitysdk.data.repository.util.Resource

import javax.inject.Inject

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

class CategoryUseCase @Inject constructor(
    private val discoAPIRepository: DiscoApiRepository,
    private val unityRepository: UnityRepository,
    private val config: FirebaseConfigValuesProvider,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val unityPreferenceUtils: UnityPreferenceUtils,
    private val menuResponseOverrider: MenuResponseOverrider
) {

    /**
     * Keeps only the newest state: replay 1 hands a late collector the last emitted Resource, and
     * DROP_OLDEST makes tryEmit replace older values instead of failing.
     */
    private val sharedFlow = MutableSharedFlow<Resource<DomainCategoryItemsContent>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Flattens the tree depth-first with each parent before its children, e.g. A with children B
     * and C gives A, B, C. A null input yields an empty list.
     */
    private fun categoryListResponseToFlatList(categoryListResponse: List<CategoryItem>?): List<CategoryItem> {
        val list = arrayListOf<CategoryItem>()
        categoryListResponse?.forEach { categoryItem ->
            list += categoryItem
            if (categoryItem.children != null) {
                list += categoryListResponseToFlatList(categoryItem.children)
            }
        }
        return list
    }


    private fun buildCategoriesUrls(
        categoryListResponse: CategoryListResponse,
        menusResponse: MenusResponse
    ): DomainCategoryItemsContent {
        val flatSitemap = categoryListResponseToFlatList(categoryListResponse.sitemap)
        // associateBy keeps the last item for a duplicate key, so when two categories share a
        // name, byName points to the later one in flattened order.
        val byId = flatSitemap.associateBy { it.categoryId }
        val byUrl = flatSitemap.associateBy { it.fullUrlPath }
        val byName = flatSitemap.associateBy { it.name }
        val map = mutableMapOf<MenuTypes, List<DomainCategoryItem>>()
        // Records which menu item matched each category id, used later to fill availability info
        // for the top navigation.
        val categoryMenuMap = mutableMapOf<Long, MenusResponse.Content.Menu.MenuItem>()
        menusResponse.content.menus.forEach { menu ->
            // menus with an unknown type are skipped
            val menuType = MenuTypes.values().firstOrNull { it.name == menu.type } ?: return@forEach
            // When the builder returns null, that menu type gets no entry in the map.
            val list = DomainCategoryItemUtils.buildDomainCategoryItems(
                menuType,
                menu.menuItems
            ) { menuItem ->
                val item = searchMenuItemInCategoryItem(byId, byUrl, byName, menuItem)
                if (item != null) {
                    categoryMenuMap[item.id] = menuItem
                }
                item
            } ?: return@forEach
            map[menuType] = list
        }
        // Sitemap items are built from the raw tree with a resolver that returns null for every
        // category, so they carry no availability info.
        val sitemap = categoryListResponse.sitemap
            ?.map { toDomainCategoryItem(it) { null } }
        if (sitemap != null)
            map[MenuTypes.SITEMAP] = sitemap
        // Top navigation is rebuilt from each item's networkItem, this time resolving availability
        // through categoryMenuMap. Items without a networkItem are dropped.
        map[MenuTypes.TOP_NAVIGATION]?.let { topNavigation ->
            map[MenuTypes.TOP_NAVIGATION] = topNavigation
                .mapNotNull { item ->
                    item.networkItem?.let {
                        toDomainCategoryItem(it) { c -> getAvailableInfo(categoryMenuMap, c) }
                    }
                }
        }
        return DomainCategoryItemsContent(map)
    }

    /**
     * Returns null when the category matched no menu item. A matched item without availableFor
     * defaults to a map with "app" set to true.
     */
    private fun getAvailableInfo(categoryMenuMap: Map<Long, MenusResponse.Content.Menu.MenuItem>, c: CategoryItem): LinkedHashMap<String, Boolean>? {
        val item = categoryMenuMap[c.id] ?: return null
        return item.availableFor ?: linkedMapOf("app" to true)
    }

    /**
     * Tries id, then full URL path, then name, and the first key found in its map wins. A menu
     * item with an unknown id but a known path therefore still matches by path.
     */
    private fun searchMenuItemInCategoryItem(
        byId: Map<String, CategoryItem>,
        byUrl: Map<String, CategoryItem>,
        byName: Map<String, CategoryItem>,
        menuItem: MenusResponse.Content.Menu.MenuItem
    ) = when {
        menuItem.categoryId != null && byId.containsKey(menuItem.categoryId) ->
            byId[menuItem.categoryId]
        menuItem.fullUrlPath != null && byUrl.containsKey(menuItem.fullUrlPath) ->
            byUrl[menuItem.fullUrlPath]
        menuItem.name != null && byName.containsKey(menuItem.name) ->
            byName[menuItem.name]
        else -> null
    }

    private suspend fun loadItems(
        categoriesUrl: String,
        menusUrl: String
    ): Flow<Resource<DomainCategoryItemsContent>> {
        val tenantId = unityPreferenceUtils.getTenantId().toString()
        Timber.d("[DATA] start loading $categoriesUrl $menusUrl")
        // combine emits only after both flows have emitted at least once, then again on every
        // later emission from either flow.
        return unityRepository.getCategoryItems(categoriesUrl, tenantId)
            .combine(
                discoAPIRepository.getMenusItems(menusUrl, tenantId)
            ) { categoriesResponse, menusResponse ->
                Timber.d("[DATA] category ${categoriesResponse.status} ${menusResponse.status} SIZE (${categoriesResponse.data?.sitemap?.size}, ${menusResponse.data?.content?.menus?.size})")
                Timber.d("[DATA] ERRORS (${categoriesResponse.error?.message}, ${menusResponse.error?.message})")
                // Content is built only when both responses carry data, so a loading or error
                // state can still hold content, while a missing side leaves data null.
                val data = if (categoriesResponse.data != null && menusResponse.data != null) {
                    Timber.d("[DATA] loaded")
                    val menus = menuResponseOverrider.overrideMenuItems(menusResponse.data!!)
                    buildCategoriesUrls(categoriesResponse.data!!, menus)
                } else null
                when {
                    // An error on either side wins over everything else. The categories error is
                    // preferred, and a fallback error is created when neither side carries one.
                    categoriesResponse.status == Resource.Status.ERROR ||
                            menusResponse.status == Resource.Status.ERROR -> {
                        Resource.error(
                            categoriesResponse.error
                                ?: menusResponse.error
                                ?: IllegalAccessError("MenuResponse and CategoriesResponses are null"),
                            data
                        )
                    }
                    // Success needs both sides, and any other mix, e.g. success plus loading, is
                    // reported as loading.
                    categoriesResponse.status == Resource.Status.SUCCESS &&
                            menusResponse.status == Resource.Status.SUCCESS ->
                        Resource.success(data)
                    else -> {
                        Resource.loading(data)
                    }
                }
            }.flowOn(Dispatchers.IO)
    }

    /**
     * isWithFirebaseCheck limits the wait and retry to one round. On the second call a missing URL
     * just returns without emitting anything.
     */
    private suspend fun initiateDataLoading(isWithFirebaseCheck: Boolean = true) {
        val categoriesUrl =
            config.getArticlesCategoriesUrl(unityPreferenceUtils.getTenantId().toString())
        Timber.d("[DATA] init data loading ${hashCode()}")
        if (categoriesUrl == null) {
            if (isWithFirebaseCheck) {
                // wait until the remote config has been loaded, then retry once
                suspendCancellableCoroutine { continuation ->
                    firebaseConfigManager.addListenerAndNotifyIfLoaded(
                        object : FirebaseConfigManager.LoadingListener {
                            override fun onLoadingFinished() {
                                continuation.resume(Unit)
                            }
                        }
                    )
                }
                initiateDataLoading(isWithFirebaseCheck = false)
            }
            return
        }
        val menuUrl = config.getMenuFeedUrl(unityPreferenceUtils.getTenantId().toString())
        // collect suspends for as long as the combined flow runs, so this call does not return
        // while the repositories keep emitting.
        loadItems(categoriesUrl, menuUrl)
            .collect {
                Timber.d("[DATA] try emit ${it.status}")
                // tryEmit never suspends. A collector still busy with an older state skips to
                // this one.
                Timber.d("[DATA] try emit value ${sharedFlow.tryEmit(it)}")
            }
    }

    /**
     * The launch reuses the caller's coroutine context, so the load belongs to the caller's Job
     * and is cancelled with it. Each call starts a new load into the same shared flow.
     */
    suspend fun execute(): Flow<Resource<DomainCategoryItemsContent>> {
        CoroutineScope(coroutineContext).launch {
            initiateDataLoading()
        }
        return sharedFlow
    }
}
