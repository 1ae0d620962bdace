/*
 * A callback with one no-argument method, dismiss, returning nothing.
 */
package app.profile.handlers;

public interface Dismissable {
    void dismiss();
}
