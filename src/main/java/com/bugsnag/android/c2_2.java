/*
 * Declares a single method a that takes no arguments and returns a boolean.
 */
package com.bugsnag.android;

public interface c2_2 {
    boolean a();
}
