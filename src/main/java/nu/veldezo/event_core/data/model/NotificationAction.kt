/*
 * Defines where a notification can lead, as Parcelable values that can be passed between Android
 * components. The data actions are generated by Parcelize and carry only the ids they need.
 * DismissAction is a singleton with a hand-written Parcelable creator.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed interface NotificationAction : Parcelable {
    object DismissAction : NotificationAction {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DismissAction> {
            override fun createFromParcel(parcel: Parcel): DismissAction {
                // The placeholder int written by writeToParcel is consumed here so the parcel
                // position stays aligned, and the same single instance is returned rather than a
                // new object.
                parcel.readInt() // unused
                return DismissAction
            }

            override fun newArray(size: Int) = arrayOfNulls<DismissAction>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // One placeholder int is written because this object has no fields, and
            // createFromParcel reads it back.
            out.writeInt(1)
        }
    }

    @Parcelize
    data class LiveTrackingAction(val participantId: Long, val raceId: Long) : NotificationAction {
        override fun toString() = "LiveTracking(participantId=$participantId, raceId=$raceId)"
    }

    @Parcelize
    data class ParticipantDetailAction(val participantId: Long) : NotificationAction {
        override fun toString() = "ParticipantDetail(participantId=$participantId)"
    }

    @Parcelize
    data class ArticleAction(val articleId: Long) : NotificationAction {
        override fun toString() = "Article(articleId=$articleId)"
    }
}
