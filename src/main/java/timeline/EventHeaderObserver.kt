/*
 * LiveData observer that loads an Event's header image and logo into the timeline fragment's views
 * with Coil, and ignores null values.
 */
package timeline

import androidx.lifecycle.Observer
import coil.load
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class EventHeaderObserver<T>(val fragment: TimelineFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            // T must be Event at runtime, because any other type fails this cast with
            // ClassCastException.
            with(value as Event) {
                fragment.binding.headerImage.load(imageUrl)
                fragment.binding.headerLogo.load(logoUrl)
            }
        }
    }
}
