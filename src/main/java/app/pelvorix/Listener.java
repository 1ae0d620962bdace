/*
 * Declares a callback with one no-argument method, onEvent, returning nothing.
 */
package app.pelvorix;

public interface Listener {
    void onEvent();
}
