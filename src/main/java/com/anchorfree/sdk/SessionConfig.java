/*
 * Holds a session's reason, transport, fallback transports, traffic rules and virtual location in
 * final fields, with a mutable Builder. build copies both lists, so later changes to the builder's
 * lists do not reach configs already built.
 */
package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.List;

import traffic.rules.TrafficRule;

public class SessionConfig {
    public final String reason;
    public final String transport;
    public final List<String> fallbackTransports;
    public final List<TrafficRule> trafficRules;
    public final String virtualLocation;

    public SessionConfig(String reason, String transport, List<String> fallbackTransports,
                         List<TrafficRule> trafficRules, String virtualLocation) {
        this.reason = reason;
        this.transport = transport;
        this.fallbackTransports = fallbackTransports;
        this.trafficRules = trafficRules;
        this.virtualLocation = virtualLocation;
    }

    public String getTransport() {
        return transport;
    }

    public static class Builder {
        public String reason;
        public final List<String> fallbackTransports = new ArrayList<>();
        public String transport;
        public final List<TrafficRule> trafficRules = new ArrayList<>();
        /**
         * Set through virtualLocation(); the builder's other fields are assigned directly.
         */
        public String location;

        public Builder virtualLocation(String virtualLocation) {
            location = virtualLocation;
            return this;
        }

        public SessionConfig build() {
            // reason, transport and location pass through as they are and stay null if never set.
            return new SessionConfig(reason, transport, new ArrayList<>(fallbackTransports), new ArrayList<>(trafficRules), location);
        }
    }
}
