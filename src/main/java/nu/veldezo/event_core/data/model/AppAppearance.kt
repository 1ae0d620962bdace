/*
 * Pairs each appearance choice with its label string resource and an AppCompatDelegate night-mode
 * constant; SYSTEM follows the device's own setting.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import com.mylaps.eventapp.westminster.R

enum class AppAppearance(
    @StringRes
    val nameRes: Int,
    val setting: Int,
) {
    SYSTEM(R.string.settings_appearance_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    DARK(R.string.settings_appearance_dark, AppCompatDelegate.MODE_NIGHT_YES),
    LIGHT(R.string.settings_appearance_light, AppCompatDelegate.MODE_NIGHT_NO),
}
