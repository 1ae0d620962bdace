package program

import androidx.lifecycle.a0_2
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemEmptyBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent
import kotlinx.coroutines.Job

class ProgramRaceViewHolder(
    val binding: ItemEmptyBinding,
    val lifecycleOwner: a0_2,
    adapter: RaceClickListener
) : RecyclerView.ViewHolder(binding.root)
{
    var raceBinding : Job? = null

    init {
        setItemClickListener(adapter)
        binding.itemEmptyImage.imageTintList = ActiveEvent.primaryColorStateList
    }
}
