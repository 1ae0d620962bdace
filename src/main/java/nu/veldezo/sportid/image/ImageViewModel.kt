/*
 * Holds the state of an image upload screen: the chosen image Uri, one-shot events for a missing
 * image, a skipped step and loading, and a Type that supplies the screen's strings. upload reads
 * the selected image's bytes and sends them through the UserSyncer in a viewModelScope coroutine,
 * with the loading flag set around the call; clearImage either drops the selection or signals a
 * skip.
 */
package nu.veldezo.sportid.image

import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.mylaps.eventapp.westminster.R
import app.livedata.EventLiveData
import files.ShareImageFiles
import kotlinx.coroutines.launch
import app.sync.UserSyncer

class ImageViewModel(
    private val sportIdRepository: UserSyncer
) : BaseViewModel() {

    /** The type of image component */
    var type: Type? = null

    var timestamp: Long = 0L

    private val mutableLoading = EventLiveData<Boolean>()
    val loading = mutableLoading
    val selectedImage = MutableLiveData<Uri?>(null)

    /**
     * errorMessage below is this same object, so progress values and error messages share one
     * stream.
     */
    val mutableProgress = EventLiveData<Int>()
    val progress = mutableProgress

    /**
     * Property initializers and init blocks run in declaration order, so this must stay below
     * mutableLoading's declaration; observers then start at false.
     */
    init {
        mutableLoading.value = false
    }

    val mutableNoImage = EventLiveData<Boolean>()
    val noImage = mutableNoImage

    val mutableSkip = EventLiveData<Boolean>()
    val skip = mutableSkip

    /** Whether an upload is under way (the submit button hides, the loader shows). */
    val uploading: LiveData<Boolean> = mutableLoading

    /** Set once the image is uploaded: the screen closes with a result. */
    val uploadSuccess = EventLiveData<Boolean>()

    /** A failed upload's message (a string resource), shown in a snackbar. */
    val errorMessage = mutableProgress

    internal val repository: UserSyncer get() = sportIdRepository

    /**
     * Binds the view model as the first argument of uploadImageCoroutine, so callers pass only the
     * bytes.
     */
    private suspend fun UserSyncer.uploadImage(bytes: ByteArray) = uploadImageCoroutine(this@ImageViewModel, bytes)

    fun upload() {
        // With no selection, only noImage fires and no upload starts.
        if (selectedImage.value == null) {
            mutableNoImage.value = true
            return
        }

        // If readBytes returns null, the method ends with no loading change and no event.
        selectedImage.value?.let { uri ->
            ShareImageFiles.readBytes(uri)?.let { bytes ->
                viewModelScope.launch {
                    // Loading turns true only after the bytes were read, and false once the
                    // suspend call returns.
                    mutableLoading.value = true
                    sportIdRepository.uploadImage(bytes)
                    mutableLoading.value = false
                }
            }
        }
    }

    // Without a selection this skips the step, otherwise it only drops the selection
    fun clearImage() {
        if (selectedImage.value == null) {
            mutableSkip.value = true
        } else {
            selectedImage.value = null
        }
    }

    /**
     * Each constant gives five string resource ids in constructor order: title, selected title,
     * description, selected description, submit label.
     */
    enum class Type(
        @StringRes val title: Int,
        @StringRes val selectedTitle: Int,
        @StringRes val description: Int,
        @StringRes val selectedDescription: Int,
        @StringRes val submit: Int
    ) {
        ACCOUNT(
            R.string.upload_avatar_title,
            R.string.upload_avatar_title_changed,
            R.string.upload_avatar_description,
            R.string.upload_avatar_description_changed,
            R.string.upload_avatar_submit
        ),

        LOCATION(
            R.string.location_update_image_title,
            R.string.location_update_image_selected_title,
            R.string.location_update_image_description,
            R.string.location_update_image_selected_description,
            R.string.location_update_image_submit
        )
    }
}
