/*
 * Keeps the view model's selected overlay, the page selector's highlight and its scroll position
 * in step with the pager's current page.
 */
package app.selfie

import androidx.viewpager2.widget.ViewPager2
import app.following.PositionSmoothScroller
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class OverlayPageChangeCallback(private val fragment: SelfieFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.selfieViewModel.selectedOverlay = fragment.pagerAdapter.getOverlay(position)

        // Also update the selection in the page selector
        fragment.pageSelector.apply {
            val previousIndex = selectedIndex
            // Selecting the same page again changes nothing. Otherwise both the old and the new
            // selector rows are redrawn; moving from 2 to 5, for example, notifies 2 and then 5.
            if (position != previousIndex) {
                selectedIndex = position
                notifyItemChanged(previousIndex)
                notifyItemChanged(position)
            }
        }

        // Auto-scroll the page selector to the selected overlay
        with(fragment.binding.overlayRecycler) {
            // No scroll happens when the list has no layout manager.
            layoutManager?.startSmoothScroll(
                PositionSmoothScroller(
                    fragment.requireContext(),
                    position
                )
            )
        }
    }
}
