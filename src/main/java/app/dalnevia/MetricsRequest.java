/*
 * Bundles a wrapped HTTP call with a metric builder created from the given network request, plus a
 * timer and a start time; the constructor only stores these, and every field is final.
 */
package app.dalnevia;

import com.google.firebase.perf.util.Timer;

import db.NetworkRequest;
import http.HttpCall;
import perfmetrics.NetworkMetricBuilder;

public class MetricsRequest implements HttpCall {
    public final HttpCall call;
    public final NetworkMetricBuilder metrics;
    public final long startTime;
    public final Timer timer;

    public MetricsRequest(HttpCall httpCall, NetworkRequest networkRequest, Timer timer, long startTime) {
        this.call = httpCall;
        this.metrics = NetworkMetricBuilder.create(networkRequest);
        this.startTime = startTime;
        this.timer = timer;
    }
}
