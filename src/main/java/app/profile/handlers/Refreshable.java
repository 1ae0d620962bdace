/*
 * A callback with one no-argument method, refresh, returning nothing.
 */
package app.profile.handlers;

public interface Refreshable {
    void refresh();
}
