package ext

import android.view.View
import androidx.core.view.doOnLayout

/** Runs [block] with the view and its laid-out width and height once the view has been laid out. */
fun <T : View> T.afterLayout(block: (T, Int, Int) -> Unit) {
    doOnLayout { block(this, width, height) }
}
