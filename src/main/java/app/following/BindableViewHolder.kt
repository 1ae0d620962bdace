package app.following

/** A view holder that releases what it shows (images, jobs) when the adapter recycles it. */
interface BindableViewHolder {
    fun unbind()
}
