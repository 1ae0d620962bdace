/*
 * Declares a single callback method with no arguments and no result.
 */
package sponsor.ui;

public interface ListenerCallback
{
    void onCallback();
}
