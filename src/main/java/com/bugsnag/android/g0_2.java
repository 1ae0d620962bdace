/*
 * Extends g_2 and holds six collaborators, each passed once to the constructor, in final fields
 * named q through v. It adds no behaviour of its own.
 */
package com.bugsnag.android;

public final class g0_2 extends g_2 {
    public final u1_2 q;
    public final c1_2 r;
    public final k3.f s;
    public final k_2 u;
    public final z1_2 t;
    public final k3.a_2 v;

    public g0_2(u1_2 config, c1_2 store, k3.f settings, k_2 session, z1_2 breadcrumbs, k3.a_2 logger) {
        this.q = config;
        this.r = store;
        this.s = settings;
        this.u = session;
        this.t = breadcrumbs;
        this.v = logger;
    }
}
