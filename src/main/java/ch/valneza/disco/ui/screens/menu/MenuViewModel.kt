package ch.valneza.disco.ui.screens.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.model.MenuTypes
import ch.valneza.disco.model.domain.DomainCategoryItemsContent
import ch.valneza.unitysdk.data.model.CategoryItem
import ch.valneza.unitysdk.data.repository.util.Resource
import kotlinx.coroutines.launch

/** Loads the category menus and turns each state into what the menu shows. */
class MenuViewModel : ViewModel() {

    val menuModel = MutableLiveData<MenuObserverModel>()

    init {
        viewModelScope.launch {
            DiscoApplication.applicationComponent.categoryUseCase.execute().collect {
                menuModel.value = it.toObserverModel()
            }
        }
    }

    // Categories marked unavailable for the app are left out.
    private fun Resource<DomainCategoryItemsContent>.toObserverModel() = MenuObserverModel(
        data?.items?.get(MenuTypes.TOP_NAVIGATION).orEmpty()
            .filter { it.availableFor?.get("app") != false }
            .mapNotNull { it.networkItem },
        if (status == Resource.Status.ERROR) error?.message.orEmpty() else null
    )

    /** The top navigation categories, and the error message when loading failed. */
    class MenuObserverModel(val entries: List<CategoryItem>, val error: String?)
}
