/*
 * Publishes the profile's participant id to the view model, writing null when the profile or its
 * participant is missing.
 */
package app.selfie

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class ProfileParticipantHandler(private val fragment: SelfieFragment) : (Profile?) -> Unit {
    override fun invoke(profile: Profile?) {
        fragment.selfieViewModel.participantIdData.value = profile?.participant?.id
    }
}
