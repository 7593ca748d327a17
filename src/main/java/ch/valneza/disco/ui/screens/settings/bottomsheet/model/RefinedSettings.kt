package ch.valneza.disco.ui.screens.settings.bottomsheet.model

/** Rows of the settings bottom sheet. */
sealed class RefinedSettings(val title: String) {
    class SettingsBigHeaderItem(title: String) : RefinedSettings(title)
    class SettingsDetailedItem(title: String) : RefinedSettings(title)
}
