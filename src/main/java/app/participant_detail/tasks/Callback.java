/*
 * Declares a callback with one no-argument method that returns nothing.
 */
package app.participant_detail.tasks;

public interface Callback {
    void run();
}
