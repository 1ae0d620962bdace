package reporting

/**
 * How ErrorReporter hands errors to the screens: only when [enabled], and at most [maxErrors] within
 * [windowMillis], so that a burst of failing requests shows one or two messages, not one each.
 */
data class ErrorReporterConfig(
    val enabled: Boolean,
    val windowMillis: Long,
    val maxErrors: Int,
)
