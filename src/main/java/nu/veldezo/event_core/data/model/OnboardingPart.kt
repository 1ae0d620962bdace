package nu.veldezo.event_core.data.model

import app.preferences.AppPreferences

enum class OnboardingPart(val value: Int) {
    None(0),
    First(1),
    Second(2);

    /**
     * get the next onboarding part or null if it's the end of the onboarding flow
     */
    fun getNextPart(profile: Profile?) = if (profile == null) {
        when (this) {
            None -> First
            First -> null
            Second -> null
        }
    } else if (AppPreferences.selectedRole != null) {
        when (this) {
            None -> Second
            First -> Second
            Second -> null
        }
    } else {
        when (this) {
            None -> First
            First -> Second
            Second -> null
        }
    }

    companion object
}
