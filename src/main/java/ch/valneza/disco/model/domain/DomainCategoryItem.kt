package ch.valneza.disco.model.domain

import ch.valneza.disco.model.MenuTypes
import ch.valneza.unitysdk.data.model.CategoryItem

/** A menu entry: its category (null when the menu item matched none), availability and sub-entries. */
class DomainCategoryItem(
    val networkItem: CategoryItem?,
    val availableFor: LinkedHashMap<String, Boolean>? = null,
    val children: List<DomainCategoryItem> = emptyList()
)

data class DomainCategoryItemsContent(val items: Map<MenuTypes, List<DomainCategoryItem>>)

fun toDomainCategoryItem(
    item: CategoryItem,
    availableInfo: (CategoryItem) -> LinkedHashMap<String, Boolean>?
): DomainCategoryItem = DomainCategoryItem(
    item, availableInfo(item), item.children.orEmpty().map { toDomainCategoryItem(it, availableInfo) }
)
