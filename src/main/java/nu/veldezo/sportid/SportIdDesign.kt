package nu.veldezo.sportid

/**
 *  All designs available for the app.
 */
enum class SportIdDesign(val key: String) {
    VELDEZO("veldezo"),
    MATERIAL("material");

    companion object {

        /** The design that the Sport ID screens are shown in (SportId.createDependencyTree sets it from its config) */
        var current: SportIdDesign? = getDefault()

        fun current(): SportIdDesign? = current

        /**
         * Get the default design
         */
        fun getDefault(): SportIdDesign? {
            return values().find { it.key == "veldezo" }
        }
    }
}
