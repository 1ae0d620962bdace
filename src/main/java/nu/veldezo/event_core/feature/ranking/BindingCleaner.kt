/*
 * Detaches the recycler's adapter from a rankings-search binding, usable anywhere a function
 * taking that binding is expected.
 */
package nu.veldezo.event_core.feature.ranking

import nu.veldezo.event_core.databinding.FragmentSearchRankingsBinding

object BindingCleaner : (FragmentSearchRankingsBinding) -> Unit {
    override fun invoke(viewBinding: FragmentSearchRankingsBinding) {
        // Nulling the adapter drops the recycler's reference to it.
        viewBinding.recycler.adapter = null
    }
}
