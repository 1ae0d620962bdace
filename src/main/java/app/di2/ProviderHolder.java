/*
 * Holds only a reference to the app-wide component passed in at construction.
 */
package app.di2;

public final class ProviderHolder {
  public final EventAppComponent singletonComponent;

  public ProviderHolder(EventAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
