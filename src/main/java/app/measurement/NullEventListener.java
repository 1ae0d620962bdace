package app.measurement;

import p7.a_2;
import p7.b_2;

/**
 * Shared singleton whose a method throws a NullPointerException on every call.
 */
public final class NullEventListener implements b_2 {

  public static final NullEventListener instance = new NullEventListener();

  @Override
  public void a(a_2 conditionalUserProperty) {
    throw null;
  }
}
