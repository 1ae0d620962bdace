/*
 * A view model that backs the profile screen with three kinds of state: private mutable flags,
 * each exposed read-only through mirrorBoolean; one-off onboarding events; and the repository's
 * profile stream. Each click method sends an analytics event through the shared sender and then
 * sets its flag, which ProfileFragment observes to navigate. Construction calls retrieveProfile.
 * That returns at once when no stored auth token parses. Otherwise it loads the profile and emits
 * either the next onboarding part or an onboarding-completed event. retrieveEvents fills events
 * while toggling refreshing, and reload runs both loads with the lighter loading indicator.
 */
package nu.veldezo.event_core.feature.profile

import android.view.View
import androidx.lifecycle.LiveData
import androidx.navigation.findNavController
import com.mylaps.eventapp.westminster.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventParams
import app.analytics.TrackedEvent
import base.BaseViewModel
import app.ext.dataOrNull
import app.ext.mirrorBoolean
import app.ext.postTrue
import app.ext.setTrue
import app.livedata.MutableEventLiveData
import app.profile.handlers.ProfileState
import app.profile.handlers.SenderHolder
import app.repository.coroutines.ProfileRepository
import session.AppSession
import eventapp.ActiveEvent
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.sportid.data.model.AuthToken

class ProfileViewModel(
    val profileRepository: ProfileRepository,
    val analytics: SenderHolder
) : BaseViewModel() {

    // Flags for outwards propagation of user actions
    private val loadingFlag = MutableLiveData<Boolean>()
    /**
     * Only this class writes the private flags. Observers see each one only through its mirrored
     * state.
     */
    val loadingState = loadingFlag.mirrorBoolean()

    private val logoutFlag = MutableLiveData<Boolean>()
    val logoutState = logoutFlag.mirrorBoolean()

    private val refreshFlag = MutableLiveData<Boolean>()
    val refreshState = refreshFlag.mirrorBoolean()

    private val onboardingFlag = MutableLiveData<Boolean>()
    val onboardingState = onboardingFlag.mirrorBoolean()

    private val updatesFlag = MutableLiveData<Boolean>()
    val updatesState = updatesFlag.mirrorBoolean()

    private val paymentFlag = MutableLiveData<Boolean>()
    val paymentState = paymentFlag.mirrorBoolean()

    private val notificationsFlag = MutableLiveData<Boolean>()
    val notificationsState = notificationsFlag.mirrorBoolean()

    private val privacyFlag = MutableLiveData<Boolean>()
    val privacyState = privacyFlag.mirrorBoolean()

    private val connectStartNumberFlag = MutableLiveData<Boolean>()
    val connectStartNumberState = connectStartNumberFlag.mirrorBoolean()

    private val settingsFlag = MutableLiveData<Boolean>()
    val settingsState = settingsFlag.mirrorBoolean()

    // Loading indicator used while refreshing
    private val loadingIndicatorFlag = MutableLiveData(false)
    val loadingIndicator: LiveData<Boolean> = loadingIndicatorFlag

    /**
     * ProfileFragment reads a null value from this stream as a logged-out user.
     */
    val profileData = profileRepository.observeProfile()

    val listUpdatesFlag = MutableLiveData<List<ListUpdate>>()
    val listUpdates: LiveData<List<ListUpdate>> = listUpdatesFlag

    private val eventsFlag = MutableLiveData<List<Event>>()
    val events: LiveData<List<Event>> = eventsFlag

    // One-off events
    private val onboardingPartFlag = MutableEventLiveData<OnboardingPart>()
    val onboardingPart: LiveData<OnboardingPart> = onboardingPartFlag

    private val onboardingCompletedFlag = MutableEventLiveData<Boolean>()
    val onboardingCompleted: LiveData<Boolean> = onboardingCompletedFlag

    /**
     * This first load uses the default isRefreshing = false, so it shows progress through
     * startLoading rather than loadingIndicator.
     */
    init {
        retrieveProfile()
    }

    /**
     * The fragment passes profile != null, so each profile emission is tracked as signed in or
     * not.
     */
    fun trackProfileView(isLoggedIn: Boolean) {
        analytics.sender.send(TrackedEvent("profile_view", EventParams.SignInEvent(isLoggedIn)))
    }

    /**
     * After the event is sent, ProfileFragment sees logoutState turn true and runs
     * MainLogoutAction.
     */
    fun trackLogoutClick() {
        analytics.sender.send(TrackedEvent("profile_click_logout", EventParams.Default()))

        // Propagate the logout event to the ui
        logoutFlag.setTrue()
    }

    fun trackConnectStartClick() {
        analytics.sender.send(TrackedEvent("profile_click_connect_start_number", EventParams.Default()))

        // Propagate the event to the ui
        connectStartNumberFlag.setTrue()
    }

    fun trackSettingsClick() {
        analytics.sender.send(TrackedEvent("profile_click_settings", EventParams.Default()))

        // Propagate the event to the ui
        settingsFlag.setTrue()
    }

    /** A click on the event profile's header, tracked under the given name */
    fun trackProfileClick(name: String) {
        analytics.sender.send(TrackedEvent(name, EventParams.Default()))
    }

    /** The anonymous profile's buttons */
    val clickHandlers = ClickHandlers()

    /**
     * Declared inner so its handlers can use analytics and loadingFlag from the enclosing
     * instance.
     */
    inner class ClickHandlers {
        /** Log in: the profile screen routes to the login (loadingState) */
        fun login(login: View, createAccount: View) {
            analytics.sender.send(TrackedEvent("profile_click_login", EventParams.Default()))
            loadingFlag.setTrue()
        }

        fun createAccount(button: View) {
            analytics.sender.send(TrackedEvent("profile_click_create_account", EventParams.Default()))
            // This bypasses the flags and navigates directly. findNavController throws
            // IllegalStateException if the button is not inside a NavHost.
            button.findNavController().navigate(R.id.action_global_registerActivity)
        }
    }

    /**
     * Separate from loadingIndicator: only retrieveEvents sets this one.
     */
    private val refreshingFlag = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = refreshingFlag

    /**
     * If dataOrNull yields null, events keeps its previous list, but refreshing is still reset to
     * false.
     */
    fun retrieveEvents() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly rather than
            // posting is allowed here.
            refreshingFlag.value = true
            dataOrNull(
                profileRepository.retrieveEvents()
            )?.let {
                eventsFlag.value = it
            }
            refreshingFlag.value = false
        }
    }

    /** Another event was opened: the profile and its events again */
    fun reload() {
        // Both loads start their own coroutines and run concurrently. The profile load uses the
        // overlay indicator instead of startLoading.
        retrieveProfile(isRefreshing = true)
        retrieveEvents()
    }

    /**
     * The method does nothing unless the "token" preference exists and parses to a non-null
     * AuthToken. In that early return no coroutine starts and onSuccess is never called.
     */
    fun retrieveProfile(isRefreshing: Boolean = false, onSuccess: () -> Unit = { }) {
        // Bail out early if the user is not logged in
        val token = AppSession.defaultPreferences.getString("token", null)?.let { tokenInfo ->
            AppSession.moshi.adapter(AuthToken::class.java).nullSafe().fromJson(tokenInfo)
        } ?: return

        viewModelScope.launch {
            // The indicator chosen here is the same one cleared at the end of the coroutine.
            if (isRefreshing) {
                loadingIndicatorFlag.value = true
            } else {
                startLoading()
            }

            dataOrNull(
                profileRepository.retrieve()
            )?.let {
                // With a race, the stored onboarded part (None when absent) picks the next part,
                // and that may be null. Without a race, an Updated state yields Second, which
                // navigates to the profile onboarding screen. A Loaded state yields null, which
                // emits onboardingCompleted and then updates the push token.
                val nextPart: OnboardingPart? = if (ActiveEvent.hasRace()) {
                    (it.profile.eventSettings?.onboarded ?: OnboardingPart.None).getNextPart(it.profile)
                } else {
                    // This when is used as an expression, so it must be exhaustive: a new
                    // ProfileState subtype needs a branch here.
                    when (it) {
                        is ProfileState.Updated -> OnboardingPart.Second
                        is ProfileState.Loaded -> null
                    }
                }

                if (nextPart != null) {
                    // Triggers the routing to the next onboarding part
                    onboardingPartFlag.value = nextPart
                } else {
                    // Mark onboarding as completed
                    onboardingCompletedFlag.value = true
                }

                // Runs only when the repository returned data, and only after the onboarding event
                // has been emitted.
                onSuccess()
            }

            // This sits outside the let, so a null result still clears the indicator.
            if (isRefreshing) {
                loadingIndicatorFlag.value = false
            } else {
                stopLoading()
            }
        }
    }

}
