/*
 * Holds the state of the GPS setup page as two boolean live data values, one for the device
 * location setting and one for the fine location permission. These are combined into one GpsStatus
 * that selects the texts, color and button label the fragment shows. refreshGpsStatus writes the
 * current system state in, and the fragment also writes permissionGranted after a permission
 * request. A change of the location setting is first saved through ProfileRepository and only then
 * published.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.livedata.combineOnNonNull
import app.repository.coroutines.ProfileRepository
import base.BaseViewModel
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileSetupGpsViewModel @Inject constructor(
    handle: SavedStateHandle,
    val profileRepository: ProfileRepository,
) : BaseViewModel() {

    /**
     * Each status bundles the status text, description, color and button label resources the
     * screen displays.
     */
    sealed class GpsStatus(
        @StringRes val statusTextRes: Int,
        @StringRes val descriptionRes: Int,
        @ColorRes val colorRes: Int,
        @StringRes val buttonTextRes: Int,
    ) {
        object Disabled : GpsStatus(
            R.string.profile_setup_gps_status_disabled,
            R.string.profile_setup_gps_description,
            R.color.gps_disabled,
            R.string.profile_setup_gps_enable_gps
        )

        object Enabled : GpsStatus(
            R.string.profile_setup_gps_status_enabled,
            R.string.profile_setup_gps_permission_description,
            R.color.gps_enabled,
            R.string.profile_setup_gps_grant_permission
        )

        /**
         * A class rather than an object because the button label varies: true gives the go to
         * profile label, false gives the general next label.
         */
        class AllSetUp(goToProfile: Boolean) : GpsStatus(
            R.string.profile_setup_gps_status_enabled,
            R.string.profile_setup_gps_all_set_up_description,
            R.color.gps_enabled,
            if (goToProfile) R.string.profile_setup_gps_go_to_profile else R.string.general_next
        )
    }

    /**
     * Same key the fragment reads from its arguments; defaults to false when missing.
     */
    private val isLastPage = handle.get<Boolean>("extra_is_last_page") ?: false

    /**
     * Both start false, so the screen shows Disabled until the first refresh.
     */
    val gpsEnabled = MutableLiveData<Boolean>(false)
    val permissionGranted = MutableLiveData<Boolean>(false)

    /**
     * Location off takes priority: gps false with permission true gives Disabled, gps true with
     * permission false gives Enabled, and both true gives AllSetUp.
     */
    val gpsStatus = combineOnNonNull(gpsEnabled, permissionGranted).map { (gps, permission) ->
        when {
            gps != true -> GpsStatus.Disabled
            permission != true -> GpsStatus.Enabled
            else -> GpsStatus.AllSetUp(isLastPage)
        }
    }

    // Syncs the device location setting and the fine location permission into the live data
    fun refreshGpsStatus(context: Context) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isLocationEnabled = LocationManagerCompat.isLocationEnabled(locationManager)
        // Only a change triggers work, so repeated resumes with the same setting make no
        // repository calls.
        if (isLocationEnabled != gpsEnabled.value) {
            viewModelScope.launch {
                profileRepository.updateGpsEnabled(isLocationEnabled)
                // Set after the repository call returns, so the screen changes only once the new
                // value has been saved.
                gpsEnabled.value = isLocationEnabled
            }
        }
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Skips the write when unchanged, so observers are not notified again with the same value.
        if (hasPermission != permissionGranted.value) {
            permissionGranted.value = hasPermission
        }
    }
}
