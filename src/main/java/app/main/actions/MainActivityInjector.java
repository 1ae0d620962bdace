package app.main.actions;

import nu.veldezo.event_core.feature.main.MainActivity;

public final class MainActivityInjector implements d.b_2 {

    public final InjectableActivity activity;

    public MainActivityInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        InjectableActivity injectableActivity = this.activity;
        // The activity is injected only once.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((MainActivityCallback) injectableActivity.f()).inject((MainActivity) this.activity);
        }
    }
}
