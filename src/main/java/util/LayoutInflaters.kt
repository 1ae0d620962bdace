package util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object LayoutInflaters {
    /** Inflates [layoutId] with the inflater of [parent]'s context. */
    fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}
