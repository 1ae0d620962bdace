/*
 * Names the two content sets an image overlay screen can show.
 */
package nu.veldezo.event_core.feature.image_overlay

enum class ImageOverlayType {
    TIMELINE, TRACKING
}
