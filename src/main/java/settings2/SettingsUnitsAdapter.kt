/*
 * Shows each unit setting group as a card whose rows list its units, ticking the one equal to the
 * stored preference. Each holder gets a UnitSelectedListener, which saves a choice through
 * onUnitSelected and refreshes that group's row.
 */
package settings2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import units.UnitResource as Marker2
import app.event.cache.SettingsItem
import app.preferences.AppPreferences
import nu.veldezo.event_core.databinding.ItemSettingsUnitBinding
import nu.veldezo.event_core.databinding.ItemSettingsUnitContainerBinding
import app.ui.bindClickListener
import app.ui.viewholders.ItemClickListener
import app.ui.viewholders.ItemViewHolder
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment
import nu.veldezo.event_core.feature.settings.units.UnitPreferenceSaver

class SettingsUnitsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Saving callback invoked by UnitSelectedListener when a unit is chosen.
     */
    val onUnitSelected: (Marker2) -> Unit = UnitPreferenceSaver()
    /**
     * Backing list, replaced in place by SettingsUnitsListListener before it dispatches diff
     * updates.
     */
    val units = arrayListOf<SettingsItem.SettingsUnit>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            ItemSettingsUnitContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            UnitSelectedListener(this)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds for any position.
        val m = holder as ItemViewHolder
        val item = units[position]

        val context = m.binding.root.context
        val inflater = LayoutInflater.from(context)

        m.binding.title.text = context.getString(item.title)

        // Holders are recycled, so rows left from a previously bound group are removed before
        // rebuilding.
        m.binding.unitContainer.removeAllViews()

        item.items.forEachIndexed { index, unit ->
            val containerView = inflater.inflate(
                R.layout.item_settings_unit,
                m.binding.unitContainer,
                false
            )

            m.binding.unitContainer.addView(containerView)

            val v = ItemSettingsUnitBinding.bind(containerView)

            v.title.text = context.getString(unit.nameResId)
            // No divider under the final row; a group of three units shows dividers on rows 0 and
            // 1 only.
            v.divider.isVisible = index != item.items.lastIndex
            v.root.bindClickListener(
                m,
                ItemClickListener(m, unit)
            )
            // Ticks only the unit equal to the stored preference of its kind; a unit that is
            // neither speed nor distance is compared with the temperature setting.
            v.check.isVisible =
                when (val unitNamed = unit.unitType) {
                    is UnitSpeed -> unitNamed == AppPreferences.unitSpeed
                    is UnitDistance -> unitNamed == AppPreferences.unitDistance
                    else -> unitNamed == AppPreferences.unitTemperature
                }
        }
    }

    override fun getItemCount() = units.size
}
