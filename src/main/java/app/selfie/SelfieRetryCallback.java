/*
 * Callback with one no-argument retry hook.
 */
package app.selfie;

public interface SelfieRetryCallback {
    void onRetry();
}
