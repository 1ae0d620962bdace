/*
 * Derives every label of the avatar page from one nullable string, the selected avatar URI, so
 * setting that value switches the page between its empty and selected states; isLastPage only
 * changes the confirm label.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import base.BaseViewModel
import app.ext.asMediatorLiveData
import app.repository.coroutines.ProfileRepository
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileSetupImageViewModel @Inject constructor(
    handle: SavedStateHandle,
    val profileRepository: ProfileRepository,
) : BaseViewModel() {

    val profile = profileRepository.observeProfile()

    /**
     * Read from the fragment arguments passed into the SavedStateHandle; false when absent.
     */
    val isLastPage = handle.get<Boolean>("extra_is_last_page") ?: false

    val avatarUriSource = MutableLiveData<String?>(null)
    /**
     * Same object as avatarUriSource, not a copy, so a write under either name reaches all the
     * mapped labels.
     */
    val avatarUriInput = avatarUriSource

    val title = avatarUriSource.map {
        if (it == null) R.string.profile_setup_avatar_title
        else R.string.profile_setup_avatar_title_selected
    }

    val description = avatarUriSource.map {
        if (it == null) R.string.profile_setup_avatar_description
        else null
    }

    /**
     * For example, null gives the select label; a set URI gives finish when isLastPage is true and
     * next when it is false.
     */
    val nextLabel = avatarUriSource.map {
        when {
            it == null -> R.string.profile_setup_avatar_select
            isLastPage -> R.string.general_finish
            else -> R.string.general_next
        }
    }

    val skipChangeLabel = avatarUriSource.map {
        if (it == null) R.string.profile_setup_avatar_skip
        else R.string.profile_setup_avatar_change
    }

    private val isUploadingSource = MutableLiveData<Boolean>()
    val isUploading = isUploadingSource.asMediatorLiveData()

    private val isEnabledSource = MutableLiveData<Boolean>()
    val isEnabled = isEnabledSource.asMediatorLiveData()
}
