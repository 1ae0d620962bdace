/*
 * Base for screens that collect a PIN of at most four characters. pin holds the entry as a string,
 * and appendDigit and deleteLast edit it. completeEvent and selectEvent carry one-shot events.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.livedata.MutableEventLiveData
import nu.veldezo.event_core.data.model.Participant

abstract class PinViewModel : BaseViewModel() {

    val pin = MutableLiveData("")
    /**
     * Each *Data name points at the same mutable object, not a read-only view.
     */
    val pinData = pin

    val completeEvent = MutableEventLiveData<Boolean>()
    val completeEventData = completeEvent

    val selectEvent = MutableEventLiveData<Participant>()
    val selectEventData = selectEvent

    fun appendDigit(digit: Int) {
        val currentPin = pinData.value.orEmpty()
        // Only the current length is checked, so a full four-character PIN ignores further digits.
        if (currentPin.length < 4) {
            pin.value = currentPin + digit
        }
    }

    fun deleteLast() {
        val current = pinData.value.orEmpty()
        if (current.isNotEmpty()) {
            pin.value = current.dropLast(1)
        }
    }
}
