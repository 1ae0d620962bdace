package timeline

class TimelineAdapterItemClickDelegate(private val adapter: TimelineAdapter) :
    (Any) -> Unit {

    override operator fun invoke(item: Any) {
        val position = (item as Number).toInt()
        adapter.onItemClick(adapter.getItem(position))
    }
}
