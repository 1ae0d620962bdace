/*
 * Navigation listener for MainActivity. It logs a screen_view analytics event, named by the
 * destination's label, on every destination change. For destinations whose navigator is not
 * "dialog", it also shows the bottom navigation only on top-level menu destinations. It then hands
 * a CenterButtonVisibilityUpdater for the activity to the LIVE_TRACKING feature's applyIfEnabled.
 */
package app.main.actions;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.CenterButtonVisibilityUpdater;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.global.Feature;

import android.os.Bundle;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;

public final class MainNavigationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    public MainNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        MainViewModel viewModel = mainActivity.getViewModel();
        // String.valueOf turns a null label into the text "null", so the screen_view event is
        // still sent for unlabeled destinations.
        String screenName = String.valueOf(destination.getLabel());
        AnalyticsSender tracker = viewModel.getAnalyticsTracker();
        TrackedEvent event = new TrackedEvent("screen_view", new EventParams.ScreenEvent(screenName));
        tracker.getSender().logEvent(event);
        // Dialog destinations leave the bottom navigation as it is.
        if (!Intrinsics.areEqual(destination.getNavigatorName(), "dialog")) {
            View bottomNav = mainActivity.getBinding().bottomNav;
            Intrinsics.checkNotNullExpressionValue(bottomNav, "binding.bottomNav");
            // The id is boxed to an Integer so that contains compares it by value against the
            // top-level menu ids.
            Integer num = destination.getId();
            // 0 is View.VISIBLE and 8 is View.GONE. For example, a destination whose id is in the
            // top-level set shows the bar, and any other id removes it from the layout entirely.
            bottomNav.setVisibility(mainActivity.getTopLevelMenuIds().contains(num) ? 0 : 8);
            // Called on every non-dialog change, after the bottom navigation's visibility has been
            // updated.
            Feature.LIVE_TRACKING.applyIfEnabled(new CenterButtonVisibilityUpdater(mainActivity));
        }
    }
}
