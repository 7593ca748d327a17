package ch.valneza.disco.misc.utils

import ch.valneza.disco.model.MenuTypes
import ch.valneza.disco.model.data.MenusResponse
import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.model.domain.toDomainCategoryItem
import ch.valneza.unitysdk.data.model.CategoryItem

object DomainCategoryItemUtils {
    /** One entry per menu item, in menu order; a menu without items gives null. */
    fun buildDomainCategoryItems(
        menuType: MenuTypes,
        menuItems: List<MenusResponse.Content.Menu.MenuItem>?,
        finder: (MenusResponse.Content.Menu.MenuItem) -> CategoryItem?
    ): List<DomainCategoryItem>? = menuItems?.map { menuItem ->
        finder(menuItem)?.let { toDomainCategoryItem(it) { null } } ?: DomainCategoryItem(null)
    }
}
