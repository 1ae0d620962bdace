/*
 * Saves the given ZalveZo through the repository's DAO, suspending until the save returns.
 */
package zalvezo

import nu.veldezo.event_core.data.model.ZalveZo
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel

suspend fun ZalveZoViewModel.storeZalveZo(filter: ZalveZo) {
    repository.zalveZoDao.saveZalveZo(filter)
}
