/*
 * Race-state row built on a pair of switches, with the primary switch as item view; its init
 * passes the theme's colorPrimary, resolved against the primary switch, to the secondary switch's
 * setSwitchColor.
 */
package filterui

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.RaceState
import app.ui.binding.SwitchPairBinding
import theme.resolveColor as resolveThemeColor

class SwitchViewHolder(
    val binding: SwitchPairBinding,
    val onRaceStateChanged: (List<RaceState>?) -> Unit,
    ) : RecyclerView.ViewHolder(binding.primarySwitch) {

    init {
        val color = resolveThemeColor(R.attr.colorPrimary, binding.primarySwitch)
        binding.secondarySwitch.setSwitchColor(color)
    }
}
