/*
 * A callback with one no-argument method, retry, returning nothing.
 */
package app.profile.handlers;

public interface Retryable {
    void retry();
}
