package nu.veldezo.sportid

/**
 *  All designs available for the app.
 */
enum class SportIdDesign(val key: String) {
    VELDEZO("veldezo"),
    MATERIAL("material");

    companion object {

        /**
         * Get the default design
         */
        fun getDefault(): SportIdDesign? {
            return values().find { it.key == "veldezo" }
        }
    }
}
