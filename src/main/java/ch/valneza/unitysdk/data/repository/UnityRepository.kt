package ch.valneza.unitysdk.data.repository

import ch.valneza.unitysdk.data.model.CategoryListResponse
import ch.valneza.unitysdk.data.repository.util.Resource
import com.google.gson.Gson
import java.lang.reflect.Type
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Loads the SDK's data from the API. */
class UnityRepository {

    fun getCategoryItems(url: String, tenantId: String): Flow<Resource<CategoryListResponse>> =
        load(url, CategoryListResponse::class.java)

    /** Emits loading, then the JSON at [url] parsed as [type], or the error that stopped it. */
    fun <T> load(url: String, type: Type): Flow<Resource<T>> = flow {
        emit(Resource.loading(null))
        val result = try {
            Resource.success(Gson().fromJson<T>(URL(url).readText(), type))
        } catch (e: Exception) {
            Resource.error(e, null)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
