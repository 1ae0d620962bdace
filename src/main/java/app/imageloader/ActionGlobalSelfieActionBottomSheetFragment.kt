package app.imageloader

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** Opens the selfie action sheet for the selfie [selfieId] shown at [imageUrl]. */
data class ActionGlobalSelfieActionBottomSheetFragment(
  val imageUrl: String,
  val selfieId: Long
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_selfieActionBottomSheetFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("imageUrl", this.imageUrl)
    result.putLong("selfieId", this.selfieId)
    return result
  }
}
