/*
 * Formats hour, minute and second parts as zero-padded clock text; the first and last arguments
 * are ignored.
 */
package app.event.cache

class TimeFormatter : Function5<Long, Int, Int, Int, Int, String> {

    override fun invoke(
        p1: Long,
        hours: Int,
        minutes: Int,
        seconds: Int,
        p5: Int
    ): String {
        // For example, 0 h 5 m 7 s gives "05:07".
        return if (hours > 0)  "%02d:%02d:%02d".format(hours, minutes, seconds)
        else "%02d:%02d".format(minutes, seconds)
    }

    companion object {
        val FORMATTER = TimeFormatter()
    }
}
