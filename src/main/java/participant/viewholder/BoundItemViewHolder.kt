package participant.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SettingsSwitchBinding
import app.ui.setItemClickListener
import countrylist.CountryClickHandler

class BoundItemViewHolder(
    val binding: SettingsSwitchBinding,
    listener: CountryClickHandler,
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        setItemClickListener(this, listener)
    }
}
