/*
 * Base for the settings row holders: it wraps a binding's root view and gives every subclass the
 * default SharedPreferences.
 */
package app.ui.viewholders

import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPreferences
import app.event.cache.SettingsItem
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T>(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    val preferences: SharedPreferences = AppPreferences.defaultPreferences

    abstract fun bind(item: SettingsItem, showDivider: Boolean)
}
