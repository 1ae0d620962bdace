/*
 * A callback with one no-argument method, select, returning nothing.
 */
package app.profile.handlers;

public interface Selectable {
    void select();
}
