/*
 * Declares a single method a that takes an x0_2 and returns nothing.
 */
package com.bugsnag.android;

public interface d2_2 {

    void a(x0_2 event);
}
