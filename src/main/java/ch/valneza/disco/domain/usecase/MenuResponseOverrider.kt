package ch.valneza.disco.domain.usecase

import ch.valneza.disco.model.data.MenusResponse

/** Hook for app-side changes to the API's menus; this app keeps them as served. */
class MenuResponseOverrider {
    fun overrideMenuItems(menus: MenusResponse): MenusResponse = menus
}
