package ch.valneza.disco.model.data

/** The API's menus; a menu item names its category by id, URL path or name. */
class MenusResponse(val content: Content) {
    class Content(val menus: List<Menu>) {
        class Menu(val type: String?, val menuItems: List<MenuItem>?) {
            class MenuItem(
                val categoryId: String? = null,
                val fullUrlPath: String? = null,
                val name: String? = null,
                val availableFor: LinkedHashMap<String, Boolean>? = null
            )
        }
    }
}
