/*
 * Shows a bottom sheet of actions for one selfie, whose id and image URL come from the navigation
 * arguments. Sharing reuses the view model's imageUri, or runs saveImageTemp on the IO dispatcher;
 * each Uri that uriFlow emits opens the system share chooser. Removing asks for confirmation, then
 * runs the delete in the activity's scope and closes the sheet. While progressFlow reports work in
 * progress, the user cannot cancel the sheet.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import app.dialog.AlertDialogBuilder
import app.ext.observeSafe
import app.ext.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.navigate as navigateSafe
import nu.veldezo.event_core.databinding.FragmentSelfieActionBottomSheetBinding
import ie.SelfieActionAdapter
import ie.DeleteSelfieCoroutine
import ie.SelfieActionBottomSheetFragmentArgs as SelfieActionBottomSheetArgs
import eventapp.ActiveEvent
import app.ui.lazyNavController

class SelfieActionBottomSheetFragment : Hilt_SelfieActionBottomSheetFragment(R.layout.fragment_selfie_action_bottom_sheet) {

    private val binding by viewBinding(FragmentSelfieActionBottomSheetBinding::bind)
    private val viewModel: SelfieActionViewModel by viewModels()

    private val navController by lazyNavController()

    private val imageArgs: SelfieActionBottomSheetArgs by navArgs()

    private val adapter = SelfieActionAdapter { selfieAction ->
        when (selfieAction) {
            SelfieAction.SHARE -> {
                // The context is taken on the main thread before the coroutine starts, because
                // requireContext throws once the fragment is detached.
                val context = requireContext()
                val imgUrl = imageArgs.imageUrl

                if (viewModel.imageUri != null) {
                    // The Uri is cached, so it is set on uriData again instead of the image being
                    // downloaded and saved a second time.
                    viewModel.uriData.value = viewModel.imageUri
                } else {
                    // The save runs in the view model's scope, not the view's, so it continues
                    // while the sheet's view is torn down.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        saveImageTemp(viewModel, context, imgUrl)
                    }
                }
            }
            SelfieAction.REMOVE -> {
                AlertDialogBuilder(requireContext())
                    .setIcon(R.drawable.ic_trash, ActiveEvent.primaryColor)
                    .setTitle(R.string.selfie_action_remove_dialog_title)
                    .setMessage(R.string.selfie_action_remove_dialog_message)
                    .setPositiveButton(R.string.general_yes) { _, _ -> removeSelfie() }
                    .setNegativeButton(R.string.general_no)
                    .show()
            }
            SelfieAction.NEW -> {
                // The sheet is closed before navigating, so it is not left above the new selfie
                // screen.
                dismiss()
                navigateSafe(R.id.action_global_selfie, navController)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every SelfieAction value is listed, in the enum's declared order.
        adapter.submitList(SelfieAction.values().toList())
        binding.recycler.adapter = adapter

        viewModel.progressFlow.observeSafe(viewLifecycleOwner, ::onProgressChanged)
        viewModel.uriFlow.observeSafe(viewLifecycleOwner, ::onUriChanged)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // With skipCollapsed the sheet goes straight from expanded to hidden, with no
            // half-open collapsed state.
            behavior.skipCollapsed = true
        }

    private fun removeSelfie() {
        // In the activity's scope: the delete goes on once the sheet is dismissed
        requireActivity().lifecycleScope.launch { DeleteSelfieCoroutine(viewModel, imageArgs.selfieId)() }
        dismiss()
    }

    private fun onProgressChanged(inProgress: Boolean) {
        // A back press or a tap outside cannot dismiss the sheet while an action is in progress.
        isCancelable = !inProgress
    }

    private fun onUriChanged(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }
}
