/*
 * Turns a row click into a selection toggle: clicking the selected range reports null, otherwise
 * that range.
 */
package app.datefilter

class DateRangeClickListener(private val adapter: DateRangeAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val clicked = adapter.ranges[position]
        val range = if (clicked == adapter.selectedRange) null else clicked
        adapter.onRangeSelected(range)
    }
}
