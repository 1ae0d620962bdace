/*
 * Shows the active event's shortcuts in a list with a back button and event-colored widgets. Each
 * time the view is created, it sends a "shortcuts_view" analytics event through the view model's
 * tracker. Clicks, item spacing, loading state and list contents are handled by small helper
 * objects that each receive this fragment. The helpers work through the fragment's public adapter,
 * binding and viewModel.
 */
package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.westminster.R
import app.analytics.EventParams
import app.analytics.TrackedEvent
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.viewBinding
import base.loading
import app.ui.lazyNavController
import nu.veldezo.event_core.databinding.FragmentShortcutListBinding
import shortcut.ShortcutClickHandler
import shortcut.ShortcutItemDecoration
import shortcut.ShortcutListAdapter
import shortcut.ShortcutListObserver
import shortcut.ShortcutLoadingObserver

/**
 * A [Fragment][androidx.fragment.app.Fragment] representing a list of Shortcuts.
 */
@AndroidEntryPoint
class ShortcutListFragment :
    Hilt_ShortcutListFragment(R.layout.fragment_shortcut_list) {

    /**
     * The adapter is lateinit and created in onViewCreated, so nothing may read it before the view
     * exists; a fresh adapter replaces the old one each time the view is rebuilt.
     */
    lateinit var adapter: ShortcutListAdapter
    val viewModel by viewModels<ShortcutListViewModel>()
    val binding by viewBinding(FragmentShortcutListBinding::bind)
    private val delegate by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so returning to this screen from the back stack logs
        // the event again.
        viewModel.tracker.send(
            TrackedEvent(
                "shortcuts_view",
                EventParams.DefaultEvent()
            )
        )

        binding.back.setOnClickListener { delegate.popBackStack() }

        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        binding.background.backgroundTintList = ActiveEvent.secondaryColorStateList
        binding.faqImage.imageTintList = ActiveEvent.secondaryColorStateList

        binding.shareButton.setIconTint(ActiveEvent.primaryColorStateList)
        binding.shareButton.setTextColor(ActiveEvent.primaryColor)

        // The adapter is created and attached before the observers are registered, so list
        // emissions always find an adapter to fill.
        adapter = ShortcutListAdapter(ShortcutClickHandler(this))
        binding.recycler.addItemDecoration(ShortcutItemDecoration(this))
        binding.recycler.adapter = adapter

        viewModel.loading.observe(viewLifecycleOwner, ShortcutLoadingObserver(this))
        viewModel.shortcuts.observe(viewLifecycleOwner, ShortcutListObserver(this))
    }
}
