/*
 * Ties each icon name used in JSON to a drawable resource id held in imageRes. Moshi's enum
 * support decodes and encodes a constant by the string in its @Json annotation. The wire names are
 * lowercase and mostly hyphen-joined, while the constants are upper snake case, and only the
 * annotation links the two. The seven constants at the end carry a social shortcut doc comment.
 * GENERAL_SOCIAL is the only constant without an annotation, so it is matched by its constant
 * name. Every referenced drawable must exist in the app's R class for this to compile.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.DrawableRes
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Json

/**
 * Icon used in various locations in the app
 */
enum class Icon(@DrawableRes val imageRes: Int) {

    /**
     * The JSON name differs from the constant name here; renaming a constant leaves JSON
     * unchanged, but editing any annotation string changes which input maps to it.
     */
    @Json(name = "disabled-access")
    DISABLED_ACCESS(R.drawable.ic_disabled_access),

    @Json(name = "airport")
    AIRPORT(R.drawable.ic_airport),

    @Json(name = "baggage-drop-area")
    BAGGAGE_DROP_AREA(R.drawable.ic_baggage_drop_area),

    @Json(name = "bar")
    BAR(R.drawable.ic_bar),

    @Json(name = "camera")
    CAMERA(R.drawable.ic_camera),

    @Json(name = "charity-village")
    CHARITY_VILLAGE(R.drawable.ic_charity_village),

    @Json(name = "cheering-zone")
    CHEERING_ZONE(R.drawable.ic_cheering_zone),

    /**
     * Each annotation string is matched exactly, so case and hyphens in incoming values must agree
     * with it.
     */
    @Json(name = "clock")
    CLOCK(R.drawable.ic_clock),

    @Json(name = "cycling")
    CYCLING(R.drawable.ic_cycling),

    @Json(name = "drinks")
    DRINKS(R.drawable.ic_drinks),

    @Json(name = "elevation")
    ELEVATION(R.drawable.ic_elevation),

    @Json(name = "first-aid-station")
    FIRST_AID_STATION(R.drawable.ic_first_aid_station),

    @Json(name = "expo")
    EXPO(R.drawable.ic_expo),

    @Json(name = "facemask")
    FACEMASK(R.drawable.ic_facemask),

    @Json(name = "food")
    FOOD(R.drawable.ic_food),

    @Json(name = "ferry")
    FERRY(R.drawable.ic_ferry),

    @Json(name = "goody-bag-stand")
    GOODY_BAG_STAND(R.drawable.ic_goody_bag_stand),

    @Json(name = "changing-facilities")
    CHANGING_FACILITIES(R.drawable.ic_changing_facilities),

    @Json(name = "information")
    INFORMATION(R.drawable.ic_information),

    @Json(name = "medal-collection-stand")
    MEDAL_COLLECTION_STAND(R.drawable.ic_medal_collection_stand),

    @Json(name = "medical")
    MEDICAL(R.drawable.ic_medical),

    @Json(name = "meeting-point")
    MEETING_POINT(R.drawable.ic_meeting_point),

    @Json(name = "metro")
    METRO(R.drawable.ic_metro),

    @Json(name = "missing-persons")
    MISSING_PERSONS(R.drawable.ic_missing_persons),

    @Json(name = "music")
    MUSIC(R.drawable.ic_music),

    @Json(name = "obstacle")
    OBSTACLE(R.drawable.ic_obstacle),

    @Json(name = "parking")
    PARKING(R.drawable.ic_parking),

    @Json(name = "pedestrian-crossing")
    PEDESTRIAN_CROSSING(R.drawable.ic_pedestrian_crossing),

    @Json(name = "physiotherapy")
    PHYSIOTHERAPY(R.drawable.ic_physiotherapy),

    @Json(name = "poi")
    POI(R.drawable.ic_poi),

    @Json(name = "schedule")
    SCHEDULE(R.drawable.ic_schedule),

    @Json(name = "registration-point")
    REGISTRATION_POINT(R.drawable.ic_registration_point),

    @Json(name = "restaurant")
    RESTAURANT(R.drawable.ic_restaurant),

    @Json(name = "roadblock")
    ROADBLOCK(R.drawable.ic_roadblock),

    @Json(name = "running")
    RUNNING(R.drawable.ic_running),

    @Json(name = "shower")
    SHOWER(R.drawable.ic_shower),

    /**
     * startnumber has no hyphen, unlike the multi-word names around it, so it must be sent exactly
     * so.
     */
    @Json(name = "startnumber")
    STARTNUMBER(R.drawable.ic_startnumber),

    @Json(name = "hotel")
    HOTEL(R.drawable.ic_hotel),

    @Json(name = "speaker")
    SPEAKER(R.drawable.ic_speaker),

    @Json(name = "toilets")
    TOILETS(R.drawable.ic_toilets),

    @Json(name = "train")
    TRAIN(R.drawable.ic_train),

    @Json(name = "volunteer")
    VOLUNTEER(R.drawable.ic_volunteer),

    /**
     * tshirt is written as one word, with the hyphens only between the later words.
     */
    @Json(name = "tshirt-collection-stand")
    TSHIRT_COLLECTION_STAND(R.drawable.ic_tshirt_collection_stand),

    @Json(name = "start")
    START(R.drawable.ic_start),

    @Json(name = "timeline")
    TIMELINE(R.drawable.ic_timeline),

    /**
     * Ordinals follow declaration order, so inserting a constant above the end shifts the ordinal
     * of every constant after it.
     */
    @Json(name = "finish")
    FINISH(R.drawable.ic_finish),

    /**
     * Social shortcut
     */
    @Json(name = "youtube")
    YOUTUBE(R.drawable.ic_youtube),

    /**
     * Social shortcut
     */
    @Json(name = "facebook")
    FACEBOOK(R.drawable.ic_facebook),

    /**
     * Social shortcut
     */
    @Json(name = "instagram")
    INSTAGRAM(R.drawable.ic_instagram),

    /**
     * Social shortcut
     */
    @Json(name = "twitter")
    TWITTER(R.drawable.ic_twitter),

    /**
     * Social shortcut
     */
    @Json(name = "tiktok")
    TIKTOK(R.drawable.ic_tiktok),

    /**
     * Social shortcut
     */
    @Json(name = "linkedin")
    LINKEDIN(R.drawable.ic_linkedin),

    /**
     * Social shortcut
     */
    GENERAL_SOCIAL(R.drawable.ic_general_social)
}
