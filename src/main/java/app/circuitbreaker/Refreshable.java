/*
 * Declares a single no-argument inject callback for implementing classes.
 */
package app.circuitbreaker;

public interface Refreshable {
    void inject();
}
