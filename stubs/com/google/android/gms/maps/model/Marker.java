// Stand-in for the Google Maps SDK (not served): a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
