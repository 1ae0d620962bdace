/*
 * Callable that wraps its stored path in a File, passes that File to b.k, and returns the original
 * path string as the result.
 */
package com.bugsnag.android;

import java.io.File;
import java.util.concurrent.Callable;

public final class e1_2 implements Callable {

    public final c1_2 b;
    public final String a;

    public e1_2(c1_2 store, String path) {
        this.b = store;
        this.a = path;
    }

    @Override public final Object call() {
        String path;
        File file = new File(path = this.a);
        b.k(file);
        return path;
    }
}
