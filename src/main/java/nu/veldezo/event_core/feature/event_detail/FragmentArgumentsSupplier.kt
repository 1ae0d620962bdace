/*
 * Returns the fragment's arguments Bundle on each call, and throws an IllegalStateException naming
 * the fragment when no arguments were set.
 */
package nu.veldezo.event_core.feature.event_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsSupplier(
    val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment ".plus(fragment).plus(" has null arguments"))
    }
}
