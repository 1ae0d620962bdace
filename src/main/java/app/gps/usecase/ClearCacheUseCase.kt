/*
 * Deletes locally cached data through several repositories, choosing one of two sets of deletions
 * by whether the caller is logging out or switching event. The invoke operator routes to a private
 * routine, which runs its deletions in sequence and then calls the block it was given; both call
 * sites pass an empty block.
 */
package app.gps.usecase

import app.repository.coroutines.ContactRepository
import app.repository.coroutines.NotificationsRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.RaceRepository
import app.repository.coroutines.RankingRepository
import app.repository.coroutines.SponsorRepository
import app.repository.coroutines.TimelineRepository

class ClearCacheUseCase(
    private val profileRepository: ProfileRepository,
    private val timelineRepository: TimelineRepository,
    private val raceRepository: RaceRepository,
    private val participantsRepository: ParticipantsRepository,
    private val rankingRepository: RankingRepository,
    private val notificationsRepository: NotificationsRepository,
    private val contactRepository: ContactRepository,
    private val sponsorRepository: SponsorRepository,
) {
    /**
     * Exhaustive over the Boolean, so either branch runs and the call yields Unit.
     */
    suspend operator fun invoke(isLogout: Boolean) = when (isLogout) {
        true -> clearCacheLogout {}
        false -> clearCacheEventSwitch {}
    }

    /**
     * Keeps the profile, so only event-scoped data such as race, ranking, contacts and sponsor
     * categories is dropped.
     */
    private suspend fun clearCacheEventSwitch(block: suspend () -> Unit) {
        timelineRepository.timelineDao.run { clear() }
        raceRepository.run { clearCache() }
        participantsRepository.participantDao.run { clear() }
        rankingRepository.run { clearCache() }
        notificationsRepository.notificationsCacheDao.run { deleteAll() }
        contactRepository.contactInfoDao.run { deleteAll() }
        sponsorRepository.sponsorCategoryDao.run { deleteAll() }
        // Runs only after every deletion succeeds; a throwing deletion skips later deletions and
        // this block.
        block()
    }

    /**
     * Removes the profile but leaves race, ranking, contact and sponsor caches, which only the
     * event switch clears.
     */
    private suspend fun clearCacheLogout(block: suspend () -> Unit) {
        profileRepository.profileDao.run { deleteAll() }
        timelineRepository.timelineDao.run { clear() }
        participantsRepository.participantDao.run { clear() }
        notificationsRepository.notificationsCacheDao.run { deleteAll() }
        block()
    }
}
