/*
 * Holds only a reference to the app-wide component given at construction.
 */
package app.di2;

public final class SingletonHolder {
  public final EventAppComponent singletonComponent;

  public SingletonHolder(EventAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

}
