// Stand-in for the AMap search SDK's ride path (com.amap.api.services.route).
package com.amap.api.services.route;

import java.util.List;

public class RidePath {
    private final List<RideStep> steps;

    public RidePath(List<RideStep> steps) { this.steps = steps; }

    public List<RideStep> getSteps() { return steps; }

    public float getDistance() {
        float d = 0;
        for (RideStep s : steps) d += s.getDistance();
        return d;
    }

    /**
     * Summed from the steps, each truncated first (1.6 + 1.6 gives 2); the SDK returns the route
     * service's value.
     */
    public long getDuration() {
        long t = 0;
        for (RideStep s : steps) t += (long) s.getDuration();
        return t;
    }
}
