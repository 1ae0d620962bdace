/*
 * Shares whether GPS is enabled as LiveData, set from an integer signal.
 */
package app.support

import androidx.lifecycle.MutableLiveData

object GpsStatusHolder {

    private val gpsEnabledData = MutableLiveData<Boolean>()
    val gpsEnabledState: MutableLiveData<Boolean> = gpsEnabledData

    fun postSignal(signal: Int) {
        // Any positive signal means enabled; zero or negative means disabled. Assigning value must
        // happen on the main thread.
        gpsEnabledData.value = signal > 0
    }
}
