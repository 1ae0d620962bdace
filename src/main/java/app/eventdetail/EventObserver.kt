/*
 * Fills the event detail bottom sheet's views, through the fragment's binding, from each Event
 * this observer receives. Each update sets text, images and visibility again from the event alone,
 * so a later emission overwrites what an earlier one showed. The race state picks which footer
 * views show and what the footer text says. Access, the event's application id compared with the
 * fragment's app id, and the results URL pick the footer button's icon, label and click listener.
 * Click listeners get the fragment and the event, so each acts on the event shown when it was
 * bound.
 */
package app.eventdetail

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.PlayStoreClickListener
import app.ext.onLayoutChanged
import coil.load
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import java.time.Duration
import java.time.ZonedDateTime

class EventObserver<T>(
    private val fragment: EventDetailBottomSheetFragment,
) : Observer<T> {
    override fun onChanged(t: T?) {
        // A null value returns early and leaves every view as the previous event set it; the cast
        // is unchecked, so this observer relies on only Events being emitted to it.
        val event = (t as Event?) ?: return
        with(fragment.binding) {
            image.load(event.imageUrl)

            logo.load(event.logoUrl)

            favorite.setImageResource(
                if (event.isFavorite) R.drawable.ic_star else R.drawable.ic_star_line,
            )

            name.text = event.eventName

            val date = event.formatDateFrom()
            dateText.text = date
            location.text = event.city

            // The bullet separates date and city, so it shows only when both are non-empty; for
            // example, a known date with an empty city hides it.
            bullet.visibility = if (event.formatDateFrom().isNotEmpty() && event.city.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            description.text = event.description ?: ""
            // An empty string stands in for a missing description, but the view is hidden too; a
            // present one fades to full opacity over 200 ms after a 100 ms delay.
            if (event.description != null) {
                description.visibility = View.VISIBLE
                description.animate().alpha(1f).setDuration(200)
                    .setStartDelay(100).start()
            } else {
                description.visibility = View.GONE
            }

            // Handle collapsing the description
            description.onLayoutChanged(
                DescriptionLineCountFunction(
                    fragment,
                ),
            )

            countryFlag.setImageResource(event.country.flagRes)

            //  Website link
            websiteRow.setOnClickListener(EventDetailOpenClickListener(fragment, event, 0))
            // The listener is attached either way, but a null URL hides the row and its divider so
            // it can't be tapped.
            websiteRow.isVisible = event.website != null
            websiteDivider.isVisible = event.website != null

            registerRow.setOnClickListener(EventParticipateClickListener(fragment, event, 0))
            registerRow.isVisible = event.registerUrl != null
            registerDivider.isVisible = event.registerUrl != null

            // A null runner count shows as 0; the count is only made visible in the DURING state.
            footerParticipantsAmount.text = (event.activeRunnerCount ?: 0).toString()

            when (event.raceState) {
                RaceState.BEFORE -> {
                    footerIcon.isVisible = false
                    footerParticipantsAmount.isVisible = false
                    // Days until the start, with a past or null start clamped to zero; toDays
                    // truncates, so a start 36 hours away reads as 1 day.
                    footerText.text = fragment.getString(
                        R.string.event_detail_footer_text_before,
                        (
                            Duration.between(
                                ZonedDateTime.now(),
                                event.dateFrom ?: ZonedDateTime.now(),
                            ).takeIf { !it.isNegative } ?: Duration.ZERO
                            ).toDays(),
                    )
                }

                RaceState.DURING -> {
                    footerIcon.isVisible = false
                    footerParticipantsAmount.isVisible = true
                    footerText.setText(R.string.event_detail_footer_text_during)
                }

                RaceState.AFTER -> {
                    footerIcon.isVisible = true
                    footerParticipantsAmount.isVisible = false
                    footerText.setText(R.string.event_detail_footer_text_after)
                }
            }

            // When access is denied the button is only hidden, so its icon, text and listener keep
            // whatever an earlier event set.
            footerButton.isVisible = !event.accessDenied
            if (!event.accessDenied) {
                // A null application gives a null id, which matches only if appId is also null;
                // any mismatch falls to the Play Store button.
                if (event.application?.id == fragment.configBridge.appId) {
                    if (event.resultsUrl != null) {
                        //  Results button
                        footerButton.apply {
                            // Clears the Play Store icon that an earlier emission may have left on
                            // this reused button.
                            setIcon(null)
                            setText(R.string.event_detail_footer_button_results)
                            setOnClickListener(EventDetailOpenClickListener(fragment, event, 1))
                        }
                    } else {
                        //  Participate button
                        footerButton.apply {
                            setIcon(null)
                            setText(R.string.event_detail_footer_button_join_event)
                            setOnClickListener(EventParticipateClickListener(fragment, event, 1))
                        }
                    }
                } else {
                    //  Use Play Store button if another app is registered to the event.
                    footerButton.apply {
                        setIcon(R.drawable.ic_play_store)
                        setText(R.string.event_detail_footer_button_play_store)
                        setOnClickListener(PlayStoreClickListener(fragment, 3, event))
                    }
                }
            }
        }
    }
}
