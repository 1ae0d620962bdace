/*
 * Redraws the profile header of an EventProfileFragment each time the observed profile changes,
 * and ignores null profiles. It fills in the counts and start number, shows or hides the counters
 * and dividers by role and the live tracking feature, and picks the header title from the role and
 * race state. It then connects the action row to a listener chosen by role, start number and race.
 * Finally it reloads the avatar, rebinds pull-to-refresh, and either starts loading the activity
 * list in the view model's scope or clears it, depending on race state.
 */
package app.profile.handlers

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import coil.clear
import coil.load

import com.mylaps.eventapp.westminster.R

import common.RaceClickListener

import eventapp.ActiveEvent

import extensions.applyForFeature

import kotlinx.coroutines.launch

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.global.Feature

import widgets.ProfileButtonState

class ProfileObserver(private val fragment: EventProfileFragment) : Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        profile?.also {
            val settings = profile.eventSettings
            val participant = profile.participant

            // A missing settings object or a missing start number both show a dash.
            fragment.binding.startNumber.text = settings?.startNumber ?: "-"
            fragment.binding.followingCount.text = it.followingCount.toString()
            fragment.binding.followersCount.text = it.followersCount.toString()

            // Following depends only on the feature flag, while followers and both dividers also
            // need the participant role.
            fragment.binding.followingContainer.isVisible = Feature.LIVE_TRACKING.isEnabled()
            fragment.binding.startNumberLayout.isVisible = settings?.role == ProfileRole.PARTICIPANT
            fragment.binding.divider1.isVisible = (settings?.role == ProfileRole.PARTICIPANT && Feature.LIVE_TRACKING.isEnabled())
            fragment.binding.divider2.isVisible = (settings?.role == ProfileRole.PARTICIPANT && Feature.LIVE_TRACKING.isEnabled())
            fragment.binding.followersContainer.isVisible = (settings?.role == ProfileRole.PARTICIPANT && Feature.LIVE_TRACKING.isEnabled())

            // A null role, or any role other than participant or supporter, falls back to the
            // participant-before title; for participants, any race state other than DURING or
            // AFTER, including no race, also gives that title.
            val headerTitle = when (settings?.role) {
                ProfileRole.PARTICIPANT -> when (participant?.race?.state) {
                    RaceState.DURING -> fragment.getString(R.string.profile_header_title_participant_during)
                    RaceState.AFTER -> fragment.getString(R.string.profile_header_title_participant_after)
                    else -> fragment.getString(R.string.profile_header_title_participant_before)
                }

                ProfileRole.SUPPORTER -> fragment.getString(R.string.profile_header_title_supporter)
                else -> fragment.getString(R.string.profile_header_title_participant_before)
            }

            fragment.binding.title.text = headerTitle

            // The check icon goes at the end of the start number text only when
            // isParticipantInEvent holds; passing null removes an icon left over from an earlier
            // profile.
            val endDrawable = if (profile.isParticipantInEvent()) {
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_check_circle)
            } else null
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(fragment.binding.startNumber, null, null, endDrawable, null)
            // The state button always gets the add icon with the event's secondary colours; only
            // its visibility changes below.
            val addStateProfile = ProfileButtonState(R.drawable.ic_add, ActiveEvent.getSecondaryColorStateList())
            fragment.binding.stateButton.setProfileState(addStateProfile)

            val arrow = fragment.binding.arrow
            val actionContainer = fragment.binding.actionContainer
            val actionText = fragment.binding.actionText

            // Each handled role sets the button visibility, arrow visibility, text and click
            // listener together; for a null or other role, the values from the previous change
            // stay as they were.
            when (settings?.role) {
                ProfileRole.PARTICIPANT -> {
                    // A missing start number is checked before a missing race, so a participant
                    // with neither sees the connect text.
                    if (settings.startNumber == null) {
                        fragment.binding.stateButton.isVisible = true
                        fragment.binding.arrow.isVisible = false

                        fragment.binding.actionText.setText(R.string.profile_connect_your_start_number)

                        actionContainer.setOnClickListener(ProfileHeaderListener(fragment, 2))
                    } else if (participant?.race == null) {
                        fragment.binding.stateButton.isVisible = true
                        fragment.binding.arrow.isVisible = false

                        fragment.binding.actionText.setText(R.string.profile_update_your_start_number)

                        actionContainer.setOnClickListener(ProfileHeaderListener(fragment, 2))
                    } else {
                        fragment.binding.stateButton.isVisible = false
                        fragment.binding.arrow.isVisible = true

                        // Participant and its race are both non-null here, because the earlier
                        // branch caught either being null.
                        fragment.binding.actionText.text = participant.race.name

                        actionContainer.setOnClickListener(RaceClickListener(fragment, 6, profile))
                    }
                }

                ProfileRole.SUPPORTER -> {
                    fragment.binding.stateButton.isVisible = true
                    fragment.binding.arrow.isVisible = false

                    fragment.binding.actionText.setText(R.string.profile_find_participants)

                    actionContainer.setOnClickListener(ProfileTapListener(fragment, 3))
                }

                ProfileRole.EXPLORE -> {
                    fragment.binding.stateButton.isVisible = false
                    fragment.binding.arrow.isVisible = true

                    fragment.binding.actionText.setText(R.string.profile_explore)

                    actionContainer.setOnClickListener(ProfileActionListener(fragment, 2))
                }

                else -> {}
            }

            actionContainer.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true, SettingsVisibility(profile))

            // Clearing the pending load and the drawable first keeps a previous profile's image
            // from staying or arriving late when the new profile has no URL.
            fragment.binding.avatar.apply {
                clear()
                setImageDrawable(null)

                it.avatarUrl?.also { avatarUrl ->
                    load(avatarUrl)
                }
            }

            // The placeholder shows exactly when there is no avatar URL, so it fills the avatar
            // view that was just emptied.
            fragment.binding.avatarPlaceholder.isVisible = it.avatarUrl == null

            // The listener is replaced on every change, so a refresh uses the race state of the
            // latest profile.
            fragment.binding.swipeRefresh.setOnRefreshListener {
                fragment.viewModel.refreshDataEvent(participant?.race?.state)
            }

            fragment.binding.contactButton.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true, ActionButtonVisibility(profile))

            // Follows the same branching as refreshDataEvent: DURING or AFTER fetches the
            // activity, and any other state, including none, empties the list.
            when (participant?.race?.state) {
                RaceState.DURING, RaceState.AFTER -> {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch { viewModel.retrieveActivity() }
                }
                else -> {
                    fragment.viewModel.listUpdatesFlag.value = listOf()
                }
            }
        }
    }
}
