/*
 * Declares one reload operation that implementing types must provide.
 */
package app.settings.email;

public interface Reloadable {
    void reload();
}
