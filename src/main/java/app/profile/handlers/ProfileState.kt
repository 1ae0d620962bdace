/*
 * Tags a profile as freshly loaded or updated so observers can tell both cases apart.
 */
package app.profile.handlers

import nu.veldezo.event_core.data.model.Profile

sealed class ProfileState(open val profile: Profile) {
    class Loaded(override val profile: Profile) : ProfileState(profile)
    class Updated(override val profile: Profile) : ProfileState(profile)
}
