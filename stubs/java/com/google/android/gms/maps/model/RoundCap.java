// Stand-in for play-services-maps' RoundCap.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
    public RoundCap() {
        super(2);
    }
}
