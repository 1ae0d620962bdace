/*
 * Receives a race list, gives it to the fragment's adapter, and swaps the loading indicator for
 * the content view once data arrives.
 */
package program

import android.view.View
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment

class ProgramRacesListener(private val fragment: ProgramBottomSheetFragment) : (List<Race>) -> Unit {
    override fun invoke(races: List<Race>) {
        val adapter = fragment.adapter
        adapter.submitList(races)
        fragment.binding.loader.visibility = View.GONE
        fragment.binding.content.visibility = View.VISIBLE
    }
}
