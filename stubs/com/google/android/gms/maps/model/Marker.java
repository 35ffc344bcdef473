// Stand-in for the Google Maps SDK (not served): a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private String title;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
