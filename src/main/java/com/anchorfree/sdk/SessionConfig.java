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

    public static class b {
        public String d;
        public final List<String> o = new ArrayList<>();
        public String i;
        public final List<TrafficRule> b = new ArrayList<>();
        public String location;

        public b b(String virtualLocation) {
            location = virtualLocation;
            return this;
        }

        public SessionConfig a() {
            return new SessionConfig(d, i, new ArrayList<>(o), new ArrayList<>(b), location);
        }
    }
}
