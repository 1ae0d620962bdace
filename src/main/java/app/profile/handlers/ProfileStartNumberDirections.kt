/*
 * Navigation directions for the profile-to-start-number bottom sheet action, carrying an optional
 * start number as the only argument, with value equality.
 */
package app.profile.handlers

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.westminster.R

public class ProfileStartNumberDirections(
  startNumber: String? = null,
) : NavDirections {
  private val startNumber: String? = startNumber

  public override val actionId: Int = R.id.action_profile_to_profileStartNumberBottomSheetFragment

  /**
   * Builds a fresh Bundle on each access; a null start number is still stored under the key.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("startNumber", this.startNumber)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as ProfileStartNumberDirections

    if (startNumber != other.startNumber) return false

    return true
  }

  public override fun hashCode(): Int {
    // A null start number hashes to 0, matching equals for two null values.
    val result = startNumber?.hashCode() ?: 0
    return result
  }

  public override fun toString(): String =
      "ActionProfileToProfileStartNumberBottomSheetFragment(startNumber=${startNumber})"
}
