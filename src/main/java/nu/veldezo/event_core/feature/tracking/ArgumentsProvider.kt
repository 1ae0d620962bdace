/*
 * Supplies a fragment's arguments Bundle on demand, failing with IllegalStateException when the
 * fragment has none.
 */
package nu.veldezo.event_core.feature.tracking

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override operator fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
