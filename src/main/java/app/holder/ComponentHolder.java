/*
 * Holds a context, a Store built from it at construction, and a navigator that the constructor
 * leaves null.
 */
package app.holder;

import environment.Context2;
import routing.Navigator;
import storage.Store;

public final class ComponentHolder {
    public final Context2 context;
    public Navigator provider;
    public final Store store;

    public ComponentHolder(Context2 context) {
        this.context = context;
        this.store = new Store(context);
    }

    public interface App {
    }
}
