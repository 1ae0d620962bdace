/*
 * Shows the active event's contact info in a bottom-sheet dialog. When the view is created, it
 * logs an analytics event, tints the links, icons and loader with the event's colors, and then
 * observes the view model's contact info through a ContactInfoObserver that is given this
 * fragment.
 */
package nu.veldezo.event_core.feature.contact

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import contact.ContactInfoObserver
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentContactBottomSheetBinding
import app.ext.viewBinding

@AndroidEntryPoint
class ContactBottomSheetFragment : Hilt_ContactBottomSheetFragment(R.layout.fragment_contact_bottom_sheet) {

    private val binding by viewBinding(FragmentContactBottomSheetBinding::bind)
    private val viewModel by viewModels<ContactViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every onViewCreated call, so a recreated view logs the event again.
        viewModel.analytics.eventViewContact()

        // Animate layout changes inside the sheet only, not in its parents
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // The colors are read from ActiveEvent once, when the view is created, and are not updated
        // afterwards.
        binding.text.setLinkTextColor(ActiveEvent.secondaryColor)
        binding.imagePhone.imageTintList = ActiveEvent.primaryColorStateList
        binding.imageEmail.imageTintList = ActiveEvent.primaryColorStateList
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.contactInfo.observe(viewLifecycleOwner, ContactInfoObserver(this))
    }

    // Dragging the sheet down hides it instead of collapsing it
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .apply { behavior.skipCollapsed = true }
}
