// Stand-in for play-services-maps' Circle: a circle on the stand-in GoogleMap, keeping what the code sets.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {
    private final GoogleMap map;
    private final CircleOptions options;

    public Circle(GoogleMap map, CircleOptions options) {
        if (options.getCenter() == null) throw new NullPointerException("center must not be null.");
        this.map = map;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public void remove() {
        map.getCircles().remove(this);
    }
}
