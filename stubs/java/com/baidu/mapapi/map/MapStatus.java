// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatus (not served by any registry): the map's centre (target), zoom and shown area (bound).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        // Here the bound is only the centre; in the Baidu SDK it spans the visible area.
        bound = new LatLngBounds(target);
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** An unset centre or zoom keeps the map's. */
        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
