package app.main.actions;

import androidx.lifecycle.g1_2;

import java.util.Objects;

public abstract class InjectableActivity extends androidx.appcompat.app.c_2 implements y9.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public InjectableActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        D(new MainActivityInjector(this));
    }

    @Override
    public final Object f() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public final g1_2.b_2 p() {
        g1_2.b_2 factory = super.p();
        v9.a_2.a_3 entryPoint = (v9.a_2.a_3) c2.a_2.B(v9.a_2.a_3.class, this);
        v9.a_2.c_2 factories = entryPoint.a();
        Objects.requireNonNull(factories);
        Objects.requireNonNull(factory);
        return new v9.c_2(factories.a, factory, factories.b);
    }
}
