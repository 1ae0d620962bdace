package timeline

import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.imageloader.ActionGlobalArticleBottomSheetFragment
import app.imageloader.ActionGlobalSelfieActionBottomSheetFragment
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import app.ui.navigateSafely
import app.ui.openUrl

class TimelineItemClickListener(private val fragment: TimelineFragment) :
    (Any) -> Unit {

    override operator fun invoke(item: Any) {
        when (item) {
            is UpdateHeaderType -> {
                when (item) {
                    UpdateHeaderType.INFO -> {
                        fragment.timelineViewModel.tracker.analytics.track(
                            TrackedEvent("timeline_click_shortcuts_see_all", EventParams.DefaultEvent())
                        )
                    }
                    UpdateHeaderType.PARTNERS -> {
                        fragment.timelineViewModel.tracker.analytics.track(
                            TrackedEvent("timeline_click_partners_see_all", EventParams.DefaultEvent())
                        )
                    }
                    else -> {}
                }
                item.directions?.let { fragment.navigator.navigateSafely(it) }
            }

            is ListShortcut -> {
                if (item.type == "direct_url") {
                    fragment.openUrl(item.url)
                } else {
                    val directions = item.toNavDirections()
                    if (directions != null) {
                        when (item.type) {
                            "custom" -> fragment.timelineViewModel.tracker.analytics.track(
                                TrackedEvent(
                                    "timeline_click_shortcut_custom",
                                    EventParams.ShortcutEvent(item.title, item.shortcutId)
                                )
                            )
                            "contact" -> fragment.timelineViewModel.tracker.analytics.track(
                                TrackedEvent("timeline_click_shortcut_contact", EventParams.DefaultEvent())
                            )
                            "selfie" -> fragment.timelineViewModel.tracker.analytics.track(
                                TrackedEvent("timeline_click_shortcut_selfie", EventParams.DefaultEvent())
                            )
                            "program" -> fragment.timelineViewModel.tracker.analytics.track(
                                TrackedEvent("timeline_click_shortcut_program", EventParams.DefaultEvent())
                            )
                        }
                        fragment.navigator.navigateSafely(directions)
                    }
                }
            }

            is ListUpdate.Featured -> {
                fragment.timelineViewModel.trackEventUpdateClick(item.title, item.id)
                fragment.navigator.navigateSafely(ActionGlobalArticleBottomSheetFragment(item.id))
            }
            is ListUpdate.General -> {
                fragment.timelineViewModel.trackEventUpdateClick(item.title, item.id)
                fragment.navigator.navigateSafely(ActionGlobalArticleBottomSheetFragment(item.id))
            }
            is ListUpdate.ParticipantStarted -> {
                fragment.timelineViewModel.tracker.analytics.track(
                    TrackedEvent(
                        "timeline_click_participant_update_started",
                        EventParams.ParticipantEvent(item.participant.id)
                    )
                )
                fragment.navigator.navigateSafely(item.participant.createMapMarker())
            }
            is ListUpdate.ParticipantFinished -> {
                fragment.timelineViewModel.tracker.analytics.track(
                    TrackedEvent(
                        "timeline_click_participant_update_finished",
                        EventParams.ParticipantEvent(item.participant.id)
                    )
                )
                fragment.navigator.navigateSafely(item.participant.createMapMarker())
            }
            is ListUpdate.Selfie -> {
                fragment.timelineViewModel.tracker.analytics.track(
                    TrackedEvent(
                        "timeline_click_selfie_update",
                        EventParams.UpdateEvent(null, item.id)
                    )
                )
                fragment.navigator.navigateSafely(ActionGlobalSelfieActionBottomSheetFragment(item.imageUrl, item.id))
            }
            is Sponsor -> {
                fragment.timelineViewModel.tracker.analytics.track(
                    TrackedEvent(
                        "timeline_click_sponsor",
                        EventParams.SponsorEvent(item.name, item.category)
                    )
                )
                fragment.openUrl(item.url)
            }
        }
    }

}
