package app.main.actions;

import android.view.View;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainActivity.CenterButtonVisibilityUpdater;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.global.Feature;

import x1.b0_2;

public final class MainNavigationListener implements x1.m_2.b_2 {

    public final MainActivity activity;

    public MainNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(x1.m_2 navController, b0_2 destination) {
        int i = MainActivity.zeroValue;
        MainActivity mainActivity = this.activity;
        ma.i_2.f(mainActivity, "this$0");
        ma.i_2.f(navController, "<anonymous parameter 0>");
        ma.i_2.f(destination, "destination");
        MainViewModel viewModel = mainActivity.getViewModel();
        String screenName = String.valueOf(destination.t);
        MainAnalyticsTracker tracker = viewModel.analyticsTracker;
        TrackedEvent event = new TrackedEvent("screen_view", new EventParams.Screen(screenName));
        tracker.analytics.logEvent(event);
        // Dialog destinations leave the bottom navigation as it is.
        if (!ma.i_2.a(destination.q, "dialog")) {
            View bottomNav = mainActivity.getBinding().bottomNav;
            ma.i_2.e(bottomNav, "binding.bottomNav");
            Integer num = destination.x;
            bottomNav.setVisibility(mainActivity.topLevelMenuIds.contains(num) ? 0 : 8);
            Feature.LIVE_TRACKING.applyIfEnabled(new CenterButtonVisibilityUpdater(mainActivity));
        }
    }
}
