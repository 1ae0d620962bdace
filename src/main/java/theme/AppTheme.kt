package theme

import androidx.appcompat.app.AppCompatDelegate

/** Applies an appearance setting (an AppCompatDelegate night mode, AppAppearance.setting) to the whole app. */
fun Int.applyTheme() = AppCompatDelegate.setDefaultNightMode(this)
