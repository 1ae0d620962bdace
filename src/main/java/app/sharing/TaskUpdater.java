/*
 * Defines a one-method contract whose implementers run an update, taking no arguments and
 * returning nothing.
 */
package app.sharing;

public interface TaskUpdater {

    void performUpdate();

}
