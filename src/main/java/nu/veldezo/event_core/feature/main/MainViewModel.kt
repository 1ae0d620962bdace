package nu.veldezo.event_core.feature.main

import app.main.actions.AnalyticsSender
import app.main.actions.setUserProperty
import app.main.actions.NoOpClickListener
import app.main.actions.EventDeleteListener
import android.content.Context
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.event.cache.EventSettingsCache
import com.google.firebase.messaging.FirebaseMessaging
import android.content.DialogInterface
import com.mylaps.eventapp.westminster.R
import app.dialog.AlertDialogBuilder
import eventapp.ActiveEvent
import app.ext.dataOrNull
import app.ext.debounce
import app.ext.putPair
import followers.UnfollowClickListener
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.livedata.MutableEventLiveData
import notifications.isChannelEnabled
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.analytics.Analytics
import app.preferences.AppPreferences
import app.repository.coroutines.EventRepository
import app.repository.coroutines.GpsLiveTrackingRepository
import app.repository.coroutines.NotificationsRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.PushTokenRepository
import app.repository.coroutines.SettingsRepository
import session.AppSession
import app.sportid.SportId
import androidx.core.app.NotificationManagerCompat
import timber.log.Timber
import app.gps.usecase.CheckSelectedEventUseCase
import app.gps.usecase.ClearCacheUseCase
import app.main.actions.FinishSessionCoroutine
import app.main.actions.RetrieveProfileCoroutine
import app.ext.postTrue
import app.ext.apiCall
import app.main.actions.ToggleFavoriteEventCoroutine
import app.main.actions.ToggleFollowParticipantContinuation
import app.repository.coroutines.deleteProfile
import app.repository.coroutines.sendAnonymousSettings
import app.repository.coroutines.sendRead

class MainViewModel(
    private val pushTokenRepository: PushTokenRepository,
    val profileRepository: ProfileRepository,
    val participantsRepository: ParticipantsRepository,
    val eventRepository: EventRepository,
    private val notificationsRepository: NotificationsRepository,
    val settingsRepository: SettingsRepository,
    internal val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val clearCacheUseCase: ClearCacheUseCase,
    val checkSelectedEventUseCase: CheckSelectedEventUseCase,
    val analyticsTracker: AnalyticsSender,
) : BaseViewModel() {

    val participantState = MutableEventLiveData<Participant>()
    val participantFlow = participantState

    val eventState = MutableEventLiveData<Event>()
    val eventFlow = eventState

    private val favouriteState = MutableEventLiveData<Boolean>()
    val favouriteFlow = favouriteState

    /** How many events the user has saved (the favourite events cache) */
    val favoriteCount: LiveData<Int> = eventRepository.favouriteEventsCacheDao.observeEventCategories().map { it?.events?.size ?: 0 }

    private val onboardingPartState = MutableEventLiveData<OnboardingPart>()
    val onboardingPartFlow = onboardingPartState

    val trackingState = MutableEventLiveData<Boolean>()
    val trackingFlow = trackingState

    private val notificationActionState = MutableEventLiveData<NotificationAction>()
    val notificationActionFlow = notificationActionState

    val profileLiveData = profileRepository.observeProfile().distinctUntilChanged()

    val followedParticipantState = MutableEventLiveData<Participant>()
    val followedParticipantFlow = followedParticipantState

    // Get participant data of signed in user
    val profileParticipant = profileLiveData.switchMap {
        // With no profile or no linked participant, -1L is observed instead.
        participantsRepository.observeParticipant(it?.participant?.id ?: -1L)
    }.distinctUntilChanged()

    /**
     * Waits 500 ms for the value to settle; a null value counts as not tracking.
     */
    val liveLocation = gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.observePreferences()
        .map(GpsSessionStartedFilter)
        .debounce(viewModelScope, 500L)
        .map { it == true }

    /**
     * Waits 5 seconds between updates, and a null list becomes an empty one.
     */
    val liveParticipant = participantsRepository.participantDao.observeLiveParticipant()
        .debounce(viewModelScope, 5000L)
        .map { it.orEmpty() }

    /**
     * Starts or pauses the GPS live tracking session, as the tracking screens ask
     */
    suspend fun setTracking(isTracking: Boolean) {
        if (isTracking) gpsLiveTrackingRepository.startSession() else gpsLiveTrackingRepository.pauseSession()
    }

    /**
     * Stops the GPS live tracking session once the participant's race is over
     */
    fun stopLocationTracking() {
        viewModelScope.launch { FinishSessionCoroutine(this@MainViewModel)() }
    }

    /**
     * Refreshes the participants followed in the current race
     */
    fun loadParticipants() {
        viewModelScope.launch {
            apiCall { participantsRepository.retrieveFollowing(ActiveEvent.raceId) }
        }
    }

    /**
     * Clears the cached data of the previous event when another event is opened
     */
    suspend fun clearCache() = clearCacheUseCase(false)

    /** Shows the onboarding [part] (MainActivity navigates to it from onboardingPartFlow). */
    fun showOnboardingPart(part: OnboardingPart) {
        onboardingPartState.value = part
    }

    /**
     * Closes the app: MainActivity finishes on the signal
     */
    fun closeApp() {
        favouriteState.postTrue()
    }

    /**
     * Retrieves the signed in user's profile again
     */
    fun fetchProfile() {
        viewModelScope.launch { RetrieveProfileCoroutine(this@MainViewModel)() }
    }

    /**
     * Opens the event: it becomes the active event, whose screens the activity then shows
     */
    fun openEvent(event: Event) = ActiveEvent.selectEvent(event)

    /**
     * Adds the event to the users favourites or removes it, without asking
     */
    fun toggleFavourite(event: Event) {
        viewModelScope.launch { ToggleFavoriteEventCoroutine(this@MainViewModel, event)() }
    }

    /**
     * Deletes our users profile
     */
    suspend fun deleteProfile() {
        profileRepository.deleteProfile().dataOrNull()
    }

    /**
     * Removes our push token from the server
     */
    suspend fun deletePushToken() {
        val pushToken = AppPreferences.defaultPreferences.getString("push_token", null) ?: ""

        pushTokenRepository.deletePushToken(pushToken).dataOrNull()
    }

    /**
     * Logout the current user from the app
     */
    suspend fun logout(deleteProfile: Boolean) {
        // Track the signed out state
        analyticsTracker.setUserProperty("signed_in", false.toString(), listOf(Analytics.Provider.FIREBASE))

        // Remove push token on server
        deletePushToken()

        if (deleteProfile) {
            // Delete profile
            deleteProfile()
        }

        SportId.logout(true)

        // Make sure a unique identifier is stored
        if (AppSession.shouldBackupPreferences.getString("unique_identifier", null) == null) {
            val uniqueIdentifier = UUID.randomUUID().toString()
            val editor = AppSession.shouldBackupPreferences.edit()
            editor.putPair("unique_identifier" to uniqueIdentifier)
            editor.apply()
        }
        Timber.d("UUID: %s", AppSession.shouldBackupPreferences.getString("unique_identifier", null))

        // Clears with true here, while clearCache clears with false when another event is opened.
        clearCacheUseCase(true)

        // Set our current push token
        updatePushToken()
    }

    /**
     * Save settings to the anonymous profile or server
     */
    fun setNotificationSettings(manager: NotificationManagerCompat) {
        viewModelScope.launch {
            // The anonymous settings before the profile: a login's profile is kept before they are removed
            val anonymousSettings = settingsRepository.anonymousSettingsDao.getByEvent(ActiveEvent.raceId)?.settings
            val profile: Profile? = profileRepository.retrieveProfile()
            val currentSettings = profile?.eventSettings
                ?: anonymousSettings

            // Turn off updates whose notification channel is disabled
            val settings = when {
                // Without any stored settings, the updates follow the current channel state. The
                // result then always differs from the null current settings, so it is sent.
                currentSettings == null -> EventSettings(
                    null,
                    null,
                    false,
                    manager.isChannelEnabled("general"),
                    manager.isChannelEnabled("live_tracking"),
                    OnboardingPart.None,
                )
                // Check if anything has to be updated
                (manager.isChannelEnabled("general") || !currentSettings.generalUpdates) &&
                        (manager.isChannelEnabled("live_tracking") || !currentSettings.liveTrackingUpdates) -> currentSettings
                else -> currentSettings.copy(
                    generalUpdates = manager.isChannelEnabled("general") && currentSettings.generalUpdates,
                    liveTrackingUpdates = manager.isChannelEnabled("live_tracking") && currentSettings.liveTrackingUpdates
                )
            }

            // Only perform actions when something has been changed
            if (currentSettings != settings) {
                when (profile) {
                    // Update anonymous settings
                    null -> settingsRepository.sendAnonymousSettings(settings)
                    // Update online settings
                    else -> profileRepository.updateNotifications(
                        settings.generalUpdates,
                        settings.liveTrackingUpdates
                    )
                }
            } else when (profile) {
                // Store anonymous settings
                null -> settingsRepository.anonymousSettingsDao.insert(
                    EventSettingsCache(ActiveEvent.raceId, settings)
                )
                else -> profileRepository.save(profile.copy(eventSettings = settings), false)
            }
        }
    }

    /**
     * Publishes the notification action and marks the notification as read
     */
    fun setPushEvent(notificationId: Long, action: NotificationAction) {
        notificationActionState.setValue(action)

        // -1L means there is no notification to mark as read; the action is still published.
        if (notificationId != -1L) {
            viewModelScope.launch {
                notificationsRepository.sendRead(notificationId).dataOrNull()
            }
        }
    }

    /**
     * Add or remove the selected event from the users favourites
     */
    fun onFavouriteClicked(context: Context, event: Event) {
        // Removing a favourite needs confirmation in a dialog; adding one does not.
        if (event.isFavorite) {
            AlertDialogBuilder(context).apply {
                setTitle(R.string.event_remove_from_favourites_dialog_title)
                setMessage(R.string.event_remove_from_favourites_dialog_message)
                setPositiveButton(R.string.general_ok, EventDeleteListener(this@MainViewModel, event))
                setNegativeButton(this.context.getString(R.string.cancel), NoOpClickListener())
            }.show()
        } else {
            viewModelScope.launch {
                ToggleFavoriteEventCoroutine(this@MainViewModel, event)()
            }
        }
    }

    /**
     * Follow or unfollow the given participant
     */
    fun onUnfollowClicked(context: Context, participant: Participant, onCancel: () -> Unit) {
        // Unfollowing needs confirmation; cancelling calls onCancel, so the caller can restore its
        // state.
        if (participant.isFollowing) {
            AlertDialogBuilder(context).apply {
                setTitle(R.string.general_unfollow)
                setMessage(R.string.participant_unfollow_dialog_message)
                setPositiveButton(R.string.general_ok, UnfollowClickListener(this@MainViewModel, participant))
                setNegativeButton(this.context.getString(R.string.cancel), DialogInterface.OnClickListener { _, _ -> onCancel() })
            }.show()
        } else {
            viewModelScope.launch {
                ToggleFollowParticipantContinuation(this@MainViewModel, participant)()
            }
        }
    }

    /**
     * Follows the given participant and hands the followed participant to [onFollowed]; a followed one is
     * unfollowed after the user confirms
     */
    fun followParticipant(context: Context, participant: Participant, onFollowed: (Participant) -> Unit) {
        if (participant.isFollowing) {
            // Already followed: the unfollow dialog is shown, and cancelling it does nothing.
            onUnfollowClicked(context, participant) {}
        } else {
            viewModelScope.launch {
                ToggleFollowParticipantContinuation(this@MainViewModel, participant)()
                // onFollowed runs only if the participant now held in participantState is this one
                // and is followed, so it is skipped when the toggle did not follow them.
                participantState.value?.takeIf { it.id == participant.id && it.isFollowing }?.let(onFollowed)
            }
        }
    }

    /**
     * Register PUSH_TOKEN to server
     */
    fun updatePushToken() {
        viewModelScope.launch {
            try {
                // Use the stored push token or fetch a new one from Firebase
                val pushToken = AppPreferences.defaultPreferences.getString("push_token", null)
                    .takeIf { !it.isNullOrEmpty() }
                    ?: FirebaseMessaging.getInstance().token.await().also {
                        val editor = AppPreferences.defaultPreferences.edit()
                        editor.putPair("push_token" to it)
                        editor.apply()
                    }

                Timber.d("PUSH_TOKEN: %s", pushToken)

                pushTokenRepository.updatePushToken(pushToken).dataOrNull()
            } catch (e: Exception) {
                // CancellationExceptions should not be swallowed.
                if (e is CancellationException) {
                    throw e
                }
                Timber.e(e)
            }
        }
    }
}
