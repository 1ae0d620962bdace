package nu.veldezo.sportid.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import files.ShareImageFiles.createImageFile
import files.ShareImageFiles.getUri as getImageUri

class ImagePicker(
    val listener: ImagePickerListener,
    private val activity: Activity,
) {
    private val fragment: Fragment? = null
    val permissionRequestCode: Int = 1000
    val cameraRequestCode: Int = 1001
    val galleryRequestCode: Int = 1002

    var isPending: Boolean = false

    var cameraUri: Uri? = null

    fun pickFromGallery(isRetry: Boolean) {
        val permissionResult = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent().apply {
                setType("image/*")
                setAction(Intent.ACTION_GET_CONTENT)
            }
            fragment?.startActivityForResult(
                intent,
                galleryRequestCode
            ) ?: activity.startActivityForResult(
                intent,
                galleryRequestCode
            )
        } else if (isRetry) {
            requestPermission(
                galleryRequestCode,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            )
        }
    }

    fun takePhoto(isRetry: Boolean) {
        val permissionResult = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        )

        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
            cameraUri = getImageUri(createImageFile())

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            }

            fragment?.startActivityForResult(
                intent,
                cameraRequestCode
            ) ?: activity.startActivityForResult(
                intent,
                cameraRequestCode
            )
        } else {
            if (isRetry) {
                requestPermission(
                    cameraRequestCode,
                    arrayOf(Manifest.permission.CAMERA)
                )
            }
        }
    }

    /** Hands the photo taken or the image picked (the answer to [requestCode]) to the listener. */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        val uri = when (requestCode) {
            cameraRequestCode -> cameraUri
            galleryRequestCode -> data?.data
            else -> return
        }
        uri?.let { listener.onImageSelected(it) } ?: listener.onCancelled()
    }

    fun requestPermission(
        requestCode: Int, permissions: Array<String>,
    ) {
        fragment?.requestPermissions(permissions, requestCode)
            ?: ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    interface ImagePickerListener {
        fun onImageSelected(uri: Uri)

        fun onCancelled()
    }
}
