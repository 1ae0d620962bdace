// Stand-in for play-services-maps' Cap: how a polyline's end is drawn.
package com.google.android.gms.maps.model;

public class Cap {
    private final int type;

    protected Cap(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
