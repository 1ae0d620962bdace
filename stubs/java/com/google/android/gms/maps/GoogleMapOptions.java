// Stand-in for play-services-maps' GoogleMapOptions: the options a map fragment is created with.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    private Boolean liteMode;

    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }

    public Boolean getLiteMode() {
        return liteMode;
    }
}
