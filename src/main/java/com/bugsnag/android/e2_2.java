/*
 * Declares a single method a that takes no arguments and returns a boolean.
 */
package com.bugsnag.android;

public interface e2_2 {
    boolean a();
}
