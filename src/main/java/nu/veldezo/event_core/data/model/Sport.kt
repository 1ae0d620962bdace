/*
 * Lists the sports an event can have, with a fallback UNKNOWN. Each constant is tied to its JSON
 * name, an icon, a label, a color and a flag. Moshi maps JSON strings to constants through the
 * @Json names. getColor turns the color resource into a color value for a Context, and
 * speedDifferenceThreshold gives a number per sport, defaulting to 4.0.
 */
package nu.veldezo.event_core.data.model

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.mylaps.eventapp.westminster.R

import com.squareup.moshi.Json

enum class Sport(
    val key: String,
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    @ColorRes val colorRes: Int,
    val isMellaRel: Boolean
) {
    @Json(name = "running")
    RUNNING(
        key = "running",
        iconRes = R.drawable.ic_running,
        nameRes = R.string.sport_running,
        colorRes = R.color.running,
        isMellaRel = false
    ),

    @Json(name = "cycling")
    CYCLING(
        key = "cycling",
        iconRes = R.drawable.ic_cycling,
        nameRes = R.string.sport_cycling,
        colorRes = R.color.cycling,
        isMellaRel = false
    ),

    @Json(name = "swimming")
    SWIMMING(
        key = "swimming",
        iconRes = R.drawable.ic_swimming,
        nameRes = R.string.sport_swimming,
        colorRes = R.color.swimming,
        isMellaRel = false
    ),

    @Json(name = "triathlon")
    TRIATHLON(
        key = "triathlon",
        iconRes = R.drawable.ic_triathlon,
        nameRes = R.string.sport_triathlon,
        colorRes = R.color.triathlon,
        isMellaRel = true
    ),

    @Json(name = "walking")
    WALKING(
        key = "walking",
        iconRes = R.drawable.ic_walking,
        nameRes = R.string.sport_walking,
        colorRes = R.color.walking,
        isMellaRel = false
    ),

    @Json(name = "inline_skating")
    INLINE_SKATING(
        key = "inline_skating",
        iconRes = R.drawable.ic_inline_skating,
        nameRes = R.string.sport_inline_skating,
        colorRes = R.color.inline_skating,
        isMellaRel = false
    ),

    @Json(name = "ice_skating")
    ICE_SKATING(
        key = "ice_skating",
        iconRes = R.drawable.ic_ice_skating,
        nameRes = R.string.sport_ice_skating,
        colorRes = R.color.ice_skating,
        isMellaRel = false
    ),

    @Json(name = "obstacle_run")
    OBSTACLE_RUN(
        key = "obstacle_run",
        iconRes = R.drawable.ic_obstacle_run,
        nameRes = R.string.sport_obstacle_run,
        colorRes = R.color.obstacle_run,
        isMellaRel = false
    ),

    @Json(name = "biathlon")
    BIATHLON(
        key = "biathlon",
        iconRes = R.drawable.ic_biathlon,
        nameRes = R.string.sport_biathlon,
        colorRes = R.color.biathlon,
        isMellaRel = true
    ),

    /**
     * Reuses the triathlon icon rather than having its own.
     */
    @Json(name = "mellarel")
    MELLAREL(
        key = "mellarel",
        iconRes = R.drawable.ic_triathlon,
        nameRes = R.string.sport_mellarel,
        colorRes = R.color.mellarel,
        isMellaRel = true
    ),

    UNKNOWN(
        key = "unknown",
        iconRes = R.drawable.ic_question_circle,
        nameRes = R.string.event_type_unknown,
        colorRes = R.color.unknown,
        isMellaRel = false
    );

    /**
     * Resolves colorRes through ContextCompat, so the result is a color int, not a resource id.
     */
    fun getColor(context: Context): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    // Per-sport threshold for speed differences
    val speedDifferenceThreshold: Double
        get() = when (this) {
            // WALKING and OBSTACLE_RUN share 2.8, INLINE_SKATING and BIATHLON share 11.1, and
            // CYCLING and ICE_SKATING share 16.7; TRIATHLON, MELLAREL and UNKNOWN fall to else and
            // get 4.0.
            RUNNING -> 4.2

            CYCLING -> 16.7

            WALKING -> 2.8

            SWIMMING -> 0.6

            INLINE_SKATING -> 11.1

            OBSTACLE_RUN -> 2.8

            BIATHLON -> 11.1

            ICE_SKATING -> 16.7

            else -> 4.0
        }
}
