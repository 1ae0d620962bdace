package nu.veldezo.event_core.data.model

/**
 * Type of a settings item
 */
enum class SettingsType {
    IMAGE,
    HEADER,
    SPACE,
    SWITCH_LOCAL,
    SWITCH_REMOTE,
    SWITCH_NOTIFICATION,
    BUTTON,
    VALUE_BUTTON
}
