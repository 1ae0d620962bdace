/*
 * Declares a single-method callback contract whose one method takes no arguments and returns
 * nothing.
 */
package app.events;

public interface Callback {
    void onFinish();
}
