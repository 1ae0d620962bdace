/*
 * Routes many unrelated callbacks through one class. Each instance holds an integer kind and a
 * target object, and every interface method casts the target to the type that the kind implies and
 * runs the matching body. Camera code uses it to store close completers and to move a processing
 * capture session or the camera provider forward. App screens use it to reload, search, page,
 * refresh, handle activity results, pick a country and navigate. Beyond its two final fields the
 * instance keeps no state, so every effect lands on the target. Callers must pair the kind with a
 * target of the matching type, or the cast fails when the callback fires.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionProcessorSurface;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.SpecialEffectsController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import arch.Function;
import bindings.ViewBindings;
import camerautil.CameraXInitializer;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import completion.CompletionNotifier.CompletionListener;
import coroutines.Preconditions;
import country.Country;
import app.imageloader.ActionGlobalEmailValidationFragment;
import events.RetrieveEventsContinuation;
import app.ui.NavControllerExtensionsKt;
import futures.FutureAdapter.Completer;
import futures.FutureAdapter.CompleterCallback;
import intrinsics.Intrinsics;
import jpeg.YuvToJpegProcessor;
import json.JsonParser;
import listeners.ListenerHost.Listener;
import nav.NavController;
import navbar.NavigationBar.NavigationItemSelectedListener;
import navui.NavigationUI;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.events_list.EventsListViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.SettingsViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.sportid.data.model.AuthToken;
import observable.ObservableSource.ObservableListener;
import processing.SurfaceOutputImpl;
import app.contract.Lookup;
import scopes.ThemeAttributes;
import session.AppSession;
import settings.RetrieveProfileCoroutine;
import signals.CancelSignal.CancelListener;

/** Shared callback object; {@code kind} selects which callback body runs against {@code target}. */
public final class CallbackDispatcher implements
        Function,
        Listener,
        androidx.camera.core.d0_2.h_2.b_2,
        CompleterCallback,
        CancelListener,
        NavigationItemSelectedListener,
        CompletionListener,
        ObservableListener,
        ActivityResultCallback,
        PopupMenu.OnMenuItemClickListener {
    /**
     * Selects the branch in each switch, and the methods without a switch ignore it. A value that
     * no case names falls to that method's default branch, so any unlisted kind runs the default
     * body.
     */
    public final int kind;
    /**
     * Receiver of every callback body. Its runtime type must match what the chosen branch casts
     * to, or a ClassCastException is thrown when the callback runs, not when the object is built.
     */
    public final Object target;

    /**
     * Stores both values without any check, so a mismatched kind and target only shows up later,
     * when a callback runs.
     */
    public CallbackDispatcher(
            int i,
            Object object) {
        kind = i;
        target = object;
    }


    @Override
    public final String attachCompleter(final Completer completer) {
        // Gives the completer to the target so the target can later finish its close future, and
        // returns a label describing that future.
        switch (kind) {
            case 3:
                final YuvToJpegProcessor processor = (YuvToJpegProcessor) target;
                // The write happens while holding processor.mLock, so any thread that reads the
                // field while holding the same lock sees the new completer.
                synchronized (processor.mLock) {
                    processor.mCloseCompleter = completer;
                }
                return "YuvToJpegProcessor-close";
            // Every kind other than 3 treats the target as a SurfaceOutputImpl and stores the
            // completer directly on it.
            default:
                ((SurfaceOutputImpl) target).mCloseFutureCompleter = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }


    @Override
    public final Object apply(final Object b) {
        switch (kind) {
            case 0:
                // The argument is only cast, never read. A null passes the cast, while any
                // non-null argument fails it.
                final Void unused = (Void) b;
                final ProcessingCaptureSession session = (ProcessingCaptureSession) target;
                final CaptureSession captureSession = session.mCaptureSession;
                // Checks that the session is still SESSION_INITIALIZED, and the message carries
                // the actual state for diagnosis.
                ViewBindings.checkState(
                        "Invalid state state:" + session.mProcessorState, session.mProcessorState == ProcessingCaptureSession.ProcessorState.SESSION_INITIALIZED);
                final List<DeferrableSurface> surfaces = session.h.b();
                final List<SessionProcessorSurface> list = new ArrayList<>();
                // Each surface is checked before it is cast and collected, and the list keeps the
                // order in which the surfaces were returned.
                for (final DeferrableSurface deferrableSurface : surfaces) {
                    ViewBindings.checkState(
                            "Surface must be SessionProcessorSurface",
                            deferrableSurface instanceof SessionProcessorSurface);
                    list.add((SessionProcessorSurface) deferrableSurface);
                }
                CaptureSession finalCaptureSession = captureSession;
                // The request processor wraps the capture session and the collected surfaces, and
                // it is stored before the state changes.
                session.mRequestProcessor = new Camera2RequestProcessor(finalCaptureSession, list);
                session.a.e();
                // After this step, running the branch again no longer passes the
                // SESSION_INITIALIZED check above.
                session.mProcessorState = ProcessingCaptureSession.ProcessorState.ON_CAPTURE_SESSION_STARTED;
                // A session config already stored on the session is applied again through
                // setSessionConfig, now that the request processor and the new state are in place.
                if (session.mSessionConfig != null) {
                    session.setSessionConfig(session.mSessionConfig);
                }
                // When session.j is non-null, it is wrapped in a list and cleared before
                // issueCaptureRequests runs, so a later run cannot issue the same configs a second
                // time.
                if (session.j != null) {
                    final List<CaptureConfig> pendingCaptureConfig = Arrays.asList(session.j);
                    session.j = null;
                    session.issueCaptureRequests(pendingCaptureConfig);
                }
                return null;
            default:
                // Every kind other than 0 lands here. The target is a Context and the argument is
                // the CameraX instance, which is stored on the shared sAppInstance before
                // CameraXInitializer runs. That same provider is returned, and a null sAppInstance
                // makes the assignment throw NullPointerException.
                final Context context = (Context) target;
                final CameraX cameraX = (CameraX) b;
                final ProcessCameraProvider provider = ProcessCameraProvider.sAppInstance;
                provider.e = cameraX;
                CameraXInitializer.initialize(context);
                return provider;
        }
    }

    @Override
    public final void onAction() {
        // Each branch reacts to a user action on one screen, and the target is that screen's
        // fragment.
        switch (kind) {
            case 11:
                final EventsListFragment eventsListFragment = (EventsListFragment) target;
                Lookup<Object>[] lookupArr = EventsListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(eventsListFragment, "this$0");
                final EventsListViewModel viewModel = eventsListFragment.getViewModel();
                // The reload is started in the view model's own scope rather than the fragment's.
                Preconditions.launch(ThemeAttributes.viewModelScope(viewModel), null, new RetrieveEventsContinuation(viewModel, null), 3);
                return;
            case 12:
                final SearchEventsFragment searchEventsFragment = (SearchEventsFragment) target;
                Lookup<Object>[] lookupArr2 = SearchEventsFragment.delegates;
                Intrinsics.checkNotNullParameter(searchEventsFragment, "this$0");
                final SearchEventsViewModel searchViewModel = searchEventsFragment.getSearchViewModel();
                // Reads the search field's text at the moment of the action and publishes it
                // through searchQuery. An empty field still sets an empty string.
                final String string = searchEventsFragment.getBinding().searchInput.getText().toString();
                Intrinsics.checkNotNullParameter(string, "query");
                searchViewModel.searchQuery.setValue(string);
                return;
            case 13:
                final FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) target;
                Lookup<Object>[] lookupArr3 = FindParticipantsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(findParticipantsFragment, "this$0");
                // Asks the participants view model for more results; no paging state lives in this
                // class.
                findParticipantsFragment.getParticipantsViewModel().loadMore();
                return;
            default:
                // Every kind other than 11, 12 and 13 is treated as the ranking list screen and
                // triggers refresh.
                final RankingListFragment rankingListFragment = (RankingListFragment) target;
                Lookup<Object>[] lookupArr4 = RankingListFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(rankingListFragment, "this$0");
                rankingListFragment.getRankingViewModel().refresh();
                return;
        }
    }

    @Override
    public final void onActivityResult(final Object o) {
        // Kinds 18 and 14 receive an ActivityResult, while 15 and the default receive a Boolean
        // success flag, so the kind must match what the result launcher delivers.
        switch (kind) {
            case 18:
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                final ActivityResult activityResult = (ActivityResult) o;
                Lookup<Object>[] lookupArr = SettingsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Acts only when activityResult.q is -1; any other value returns without work.
                if (activityResult.q == -1) {
                    final SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
                    final SettingsFragment.MainModelRefresher refresher = new SettingsFragment.MainModelRefresher(settingsFragment);
                    final SharedPreferences preferences = AppSession.defaultPreferences;
                    // defaultPreferences must be set before this result arrives; otherwise an
                    // uninitialized-property error naming it is raised.
                    if (preferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("defaultPreferences");
                        throw null;
                    }
                    // The token is stored as a JSON string under the key "token". A missing key
                    // yields null and skips parsing.
                    final String tokenJson = preferences.getString("token", null);
                    AuthToken token;
                    if (tokenJson != null) {
                        final Moshi moshi = AppSession.moshi;
                        if (moshi == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("moshi");
                            throw null;
                        }
                        // Decodes the string with a Moshi adapter for AuthToken through
                        // JsonParser, and moshi must likewise be initialized before this point.
                        final JsonAdapter adapter = moshi.adapter(AuthToken.class);
                        token = (AuthToken) new JsonParser(adapter).fromJson(tokenJson);
                    } else {
                        token = null;
                    }
                    // Only refresh the profile while a user is signed in
                    if (token != null) {
                        // Starts RetrieveProfileCoroutine in the settings view model's scope,
                        // passing a MainModelRefresher built for this fragment.
                        Preconditions.launch(ThemeAttributes.viewModelScope(settingsViewModel), null, new RetrieveProfileCoroutine(settingsViewModel, refresher, null), 3);
                    }
                    return;
                }
                return;
            case 14:
                final ProfileFragment profileFragment = (ProfileFragment) target;
                final ActivityResult activityResult2 = (ActivityResult) o;
                Lookup<Object>[] lookupArr2 = ProfileFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Any value of q other than -1 ends the handling here.
                if (activityResult2.q != -1) {
                    return;
                }
                // Navigation needs both result data and an "extra_email" string, and if either is
                // absent nothing happens.
                Intent data = activityResult2.r;
                if (data != null) {
                    final String stringExtra = data.getStringExtra("extra_email");
                    if (stringExtra == null) {
                        return;
                    }
                    // Opens the email validation destination through navigateSafely, passing the
                    // returned email as its argument.
                    NavControllerExtensionsKt.navigateSafely(profileFragment.getNavController(), new ActionGlobalEmailValidationFragment(stringExtra));
                    return;
                }
                return;
            case 15:
                final ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) target;
                final Boolean b = (Boolean) o;
                ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                Intrinsics.checkNotNullParameter(profileSetupImageFragment, "this$0");
                // The flag is unboxed in the if below, where a null Boolean would throw
                // NullPointerException, so it is checked first under the name "success".
                Intrinsics.checkNotNullExpressionValue(b, "success");
                if (b) {
                    // On success, the temporary avatar URI held by avatarTempUri is passed to
                    // launchCrop; on failure nothing happens.
                    profileSetupImageFragment.launchCrop((Uri) profileSetupImageFragment.avatarTempUri.getValue());
                    return;
                }
                return;
            default:
                // Every remaining kind mirrors kind 15 for the edit-profile screen, cropping from
                // tempAvatarUri through startCrop.
                final SettingsEditProfileFragment settingsEditProfileFragment = (SettingsEditProfileFragment) target;
                final Boolean b2 = (Boolean) o;
                Lookup<Object>[] lookupArr3 = SettingsEditProfileFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(settingsEditProfileFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(b2, "success");
                if (b2) {
                    settingsEditProfileFragment.startCrop((Uri) settingsEditProfileFragment.tempAvatarUri.getValue());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCancel() {
        // Ignores kind, so any instance used as a cancel listener must target a
        // SpecialEffectsController.Operation, which is then cancelled.
        final SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) target;
        Intrinsics.checkNotNullParameter(operation, "this$0");
        operation.cancel();
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) target;
        Lookup<Object>[] lookupArr = SettingsEditProfileCountryFragment.bindingProperties;
        Intrinsics.checkNotNullParameter(settingsEditProfileCountryFragment, "this$0");
        final SettingsEditProfileViewModel editProfileViewModel = settingsEditProfileCountryFragment.getEditProfileViewModel();
        // The clicked item's id is the key into countries, so menu items must be created with ids
        // that match entries there.
        final Country country = settingsEditProfileCountryFragment.countries.get(menuItem.getItemId());
        Intrinsics.checkNotNullParameter(country, "country");
        // Writes the chosen country to saveResult, and returning true reports the click as
        // handled.
        editProfileViewModel.saveResult.setValue(country);
        return true;
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        // Ignores kind, and the target must be the NavController. The result of
        // onNavDestinationSelected is returned unchanged, so its true or false tells the
        // navigation bar whether the item was handled.
        final NavController navController = (NavController) target;
        Intrinsics.checkNotNullParameter(navController, "$navController");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        return NavigationUI.onNavDestinationSelected(menuItem, navController);
    }
}
