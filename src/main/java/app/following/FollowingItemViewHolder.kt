/*
 * Base holder for following rows, where each subclass supplies a ConstraintLayout container.
 */
package app.following

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class FollowingItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun getContainer(): ConstraintLayout
}
