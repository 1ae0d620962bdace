/*
 * Runs the image upload screen. It reads the launch intent's extras, gives the image type and
 * location id to ImageViewModel, and shows a design-dependent fragment that gets those same
 * extras. ImagePicker is built with this activity as both host and listener. Activity results and
 * permission answers arriving here are passed on to it, and a chosen image URI is written into the
 * view model's selectedImage. The view model's outcomes go to handler objects subscribed in
 * onCreate.
 */
package nu.veldezo.sportid.image

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.sportid.BaseActivity
import app.sportid.IntArrayParcel
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.ActivityImageBinding
import app.dialog.Snackbar
import theme.resolveColor
import app.image.handlers.EmailResultFinisher
import app.image.handlers.ImageAlertDialogShower
import app.image.handlers.ImageResultFinisher
import app.image.handlers.SnackbarMessageObserver
import nu.veldezo.sportid.SportIdDesign
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageActivity : BaseActivity(), ImagePicker.ImagePickerListener {
	val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityImageBinding.inflate(layoutInflater) }
	val viewModel: ImageViewModel by viewModel()

	/**
	 * Built lazily on first use, so findViewById and getString run only after the activity has a
	 * context and its content view.
	 */
	private val errorView: Snackbar by lazy {
		val root: ViewGroup = findViewById(android.R.id.content)
		val icon = ContextCompat.getDrawable(this, R.drawable.ic_close_shield)!!
		val tintColor = resolveColor(R.attr.colorError)
		val title = getString(R.string.general_oops)
		val body = getString(R.string.upload_image_error_failure)
		Snackbar.make(root).apply {
			binding.iconImageView.setImageDrawable(icon)
			binding.iconImageView.setColorFilter(tintColor)
			binding.titleTextView.isVisible = true
			binding.titleTextView.text = title
			setMessage(body)
		}
	}

	private val controller = ImagePicker(this, this)

	/** The upload error's snackbar. */
	val snackbar: Snackbar get() = errorView

	/** Takes a photo or picks one from the gallery for this screen. */
	val imagePicker: ImagePicker get() = controller

	/**
	 * The "type" extra must hold an ImageViewModel.Type, because the non-null cast has no
	 * fallback.
	 */
	private val imageType: ImageViewModel.Type by lazy { intent.getSerializableExtra("type") as ImageViewModel.Type }

	private val locationId: Long by lazy {
		// The value is -1 when the launch intent carries no "location_id".
		intent.getLongExtra("location_id", -1L)
	}

	private val customization: IntArrayParcel by lazy {
		intent.getParcelableExtra<IntArrayParcel>("extra_customization")
				?: IntArrayParcel(null, null)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		// Optional enter/exit animation pair
		customization.values?.apply {
			// The animations apply only for exactly two resource ids, such as [enterAnim,
			// exitAnim]. A null array or any other size leaves the default transition.
			if (size == 2) overridePendingTransition(get(0), get(1))
		}

		viewModel.apply {
			type = imageType
			timestamp = locationId
		}
		controller.isPending = false

		supportFragmentManager.commit {
			replace(R.id.content, when (SportIdDesign.current()) {
				SportIdDesign.MATERIAL -> MaterialImageFragment()
				else -> VeldezoImageFragment()
			}.apply {
				// The fragment gets the whole intent extras, or an empty bundle when there are
				// none.
				arguments = intent.extras ?: Bundle.EMPTY
			})
		}

		viewModel.apply {
			// Each observer is bound to this activity's lifecycle.
			noImage.observe(this@ImageActivity, ImageAlertDialogShower(this@ImageActivity))
			progress.observe(this@ImageActivity, SnackbarMessageObserver(this@ImageActivity))
			uploadSuccess.observe(this@ImageActivity, ImageResultFinisher(this@ImageActivity))
			skip.observe(this@ImageActivity, EmailResultFinisher(this@ImageActivity))
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled or failed results stop here and never reach the picker.
		if (resultCode != Activity.RESULT_OK) return

		controller.onActivityResult(requestCode, data)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// The matching picker action is re-run with false whatever grantResults holds. Other
		// request codes are ignored.
		when (requestCode) {
			controller.cameraRequestCode -> controller.takePhoto(false)
			controller.galleryRequestCode -> controller.pickFromGallery(false)
		}
	}

	override fun onImageSelected(uri: Uri) {
		viewModel.selectedImage.value = uri
	}

	override fun onCancelled() {
	}

	/**
	 * There is no super call, so the back button does not close this screen.
	 */
	override fun onBackPressed() = Unit
}
