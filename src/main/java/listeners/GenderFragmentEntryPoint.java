/*
 * Single no-argument callback, onDataChanged, that implementers run when notified.
 */
package listeners;

public interface GenderFragmentEntryPoint {

    void onDataChanged();
}
