package app.util

import androidx.core.view.doOnLayout
import androidx.viewpager2.widget.ViewPager2

/** Calls [block] with the pager and its width and height once it is laid out (at once when it already is). */
fun ViewPager2.observeOnce(block: (ViewPager2, Int, Int) -> Unit) {
    doOnLayout { block(this, it.width, it.height) }
}
