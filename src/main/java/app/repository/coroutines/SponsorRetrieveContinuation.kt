/*
 * Fetches the active race's sponsor categories, syncs them into the local DAO, then returns the
 * fetched list.
 */
package app.repository.coroutines

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.SponsorCategory

suspend fun SponsorRepository.retrieveSponsors(): List<SponsorCategory> {
  val sponsors = sponsorApi.getSponsors(ActiveEvent.raceId)

  // Only the fetched ids go to deleteUnwanted, and this runs before the save.
  sponsorCategoryDao.deleteUnwanted(sponsors.map { it.id })
  sponsorCategoryDao.saveOrUpdate(sponsors)

  return sponsors
}
