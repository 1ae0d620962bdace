/*
 * Installs the map's my-location button listener when the flag is true and removes it when false,
 * while null leaves the listener unchanged.
 */
package app.tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class MyLocationObserver(private val fragment: TrackingMapFragment) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        if (value == true) {
            fragment.map?.setOnMyLocationButtonClickListener(MyLocationCallback(fragment))
        }
        else if (value == false) {
            fragment.map?.setOnMyLocationButtonClickListener(null)
        }
    }
}
