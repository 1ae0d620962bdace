/*
 * Turns a clicked adapter position into its ListShortcut and forwards it to the adapter's
 * onItemClick.
 */
package shortcut

class ShortcutItemClickHandler(val adapter: ShortcutListAdapter) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onItemClick(adapter.getItem(position))
    }
}
