/*
 * Holds one program race row's bindings, wiring its clicks to a RaceClickListener and tinting its
 * image on creation.
 */
package program

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemProgramRaceBinding as ItemEmptyBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent
import kotlinx.coroutines.Job

class ProgramRaceViewHolder(
    val binding: ItemEmptyBinding,
    val lifecycleOwner: LifecycleOwner,
    adapter: RaceClickListener
) : RecyclerView.ViewHolder(binding.root)
{
    /**
     * Nullable coroutine job slot, empty until assigned.
     */
    var raceBinding : Job? = null

    init {
        setItemClickListener(adapter)
        binding.itemEmptyImage.imageTintList = ActiveEvent.primaryColorStateList
    }
}
