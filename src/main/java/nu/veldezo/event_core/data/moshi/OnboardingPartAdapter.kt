/*
 * Maps OnboardingPart to and from its integer value for Moshi; null stays null, and an integer
 * that matches no entry reads as OnboardingPart.None.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nu.veldezo.event_core.data.model.OnboardingPart

class OnboardingPartAdapter {

    @FromJson
    fun fromJson(integer: Int?): OnboardingPart? {
        return integer?.let { int ->
            OnboardingPart.entries.find { it.value == int } ?: OnboardingPart.None
        }
    }

    @ToJson
    fun toJson(part: OnboardingPart?): Int? {
        return part?.value
    }
}
