/*
 * Fetches the menus response from a given URL through a private UnityRepository, and returns the
 * load as a flow of Resource states.
 */
package ch.valneza.disco.data

import ch.valneza.disco.model.data.MenusResponse
import ch.valneza.unitysdk.data.repository.UnityRepository
import ch.valneza.unitysdk.data.repository.util.Resource
import kotlinx.coroutines.flow.Flow

/** Loads the app's own data from the API. */
class DiscoApiRepository {
    private val repository = UnityRepository()

    fun getMenusItems(url: String, tenantId: String): Flow<Resource<MenusResponse>> =
        repository.load(url, MenusResponse::class.java)
}
