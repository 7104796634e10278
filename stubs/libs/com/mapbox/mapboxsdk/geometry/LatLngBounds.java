// Stand-in for the Mapbox Maps SDK 6.x LatLngBounds (com.mapbox.mapboxsdk.geometry): the box around included points.
package com.mapbox.mapboxsdk.geometry;

public class LatLngBounds {
    private final double north, east, south, west;

    LatLngBounds(double north, double east, double south, double west) {
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }

    public LatLng getNorthEast() {
        return new LatLng(north, east);
    }

    public LatLng getSouthWest() {
        return new LatLng(south, west);
    }

    public LatLng getCenter() {
        return new LatLng((north + south) / 2, (east + west) / 2);
    }

    public static final class Builder {
        private double north = Double.NEGATIVE_INFINITY, east = Double.NEGATIVE_INFINITY;
        private double south = Double.POSITIVE_INFINITY, west = Double.POSITIVE_INFINITY;
        private int count;

        public Builder include(LatLng point) {
            north = Math.max(north, point.getLatitude());
            south = Math.min(south, point.getLatitude());
            east = Math.max(east, point.getLongitude());
            west = Math.min(west, point.getLongitude());
            count++;
            return this;
        }

        public LatLngBounds build() {
            // The library throws InvalidLatLngBoundsException for too few points; this stub throws
            // IllegalStateException, so code catching the library's type would miss it.
            if (count < 2) throw new IllegalStateException("Cannot create a LatLngBounds from < 2 points");
            return new LatLngBounds(north, east, south, west);
        }
    }
}
