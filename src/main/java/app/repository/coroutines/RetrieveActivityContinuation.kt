/*
 * Suspending extension fetching profile activity for the race id currently held in ActiveEvent.
 */
package app.repository.coroutines

import eventapp.ActiveEvent

suspend fun ProfileRepository.RetrieveActivityContinuation() = profileApi.getProfileActivity(ActiveEvent.raceId)
