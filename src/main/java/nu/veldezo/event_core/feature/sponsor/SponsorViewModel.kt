/*
 * Exposes sponsor categories as LiveData taken straight from the DAO's observeAll. On creation it
 * launches retrieveSponsors in viewModelScope, so that work is cancelled when the ViewModel is
 * cleared.
 */
package nu.veldezo.event_core.feature.sponsor

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SponsorCategory
import app.repository.coroutines.SponsorRepository
import sponsor.ui.SponsorTracker
import sponsor.ui.retrieveSponsors
import base.BaseViewModel

class SponsorViewModel(
    val repository: SponsorRepository,
    val analytics: SponsorTracker
) : BaseViewModel() {

    val categories: LiveData<List<SponsorCategory>> = repository.sponsorCategoryDao.observeAll()

    init {
        viewModelScope.launch {
            retrieveSponsors()
        }
    }
}
