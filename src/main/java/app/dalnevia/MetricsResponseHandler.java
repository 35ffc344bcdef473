/*
 * Wraps another ResponseHandler so that each response first fills the shared metric builder with
 * the timer reading, the status code and, when available, the content length and type. It then
 * builds the metric and passes the same response to the wrapped handler, whose result is returned
 * unchanged.
 */
package app.dalnevia;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import perfmetrics.NetworkMetricBuilder;

/**
 * Records response metrics before handing the response to the wrapped handler.
 */
public class MetricsResponseHandler implements ResponseHandler {
    public final ResponseHandler delegate;
    public final Timer timer;
    public final NetworkMetricBuilder metrics;

    public MetricsResponseHandler(ResponseHandler responseHandler, Timer timer, NetworkMetricBuilder networkRequestMetricBuilder) {
        this.delegate = responseHandler;
        this.timer = timer;
        this.metrics = networkRequestMetricBuilder;
    }

    @Override
    public Object handleResponse(HttpResponse httpResponse) throws IOException {
        // The response time is recorded first, before any header is read, so the header lookups
        // below add nothing to it.
        this.metrics.setResponseTime(this.timer.c());
        this.metrics.setHttpResponseCode(httpResponse.getStatusLine().getStatusCode());
        // Length and type are set only when ResponseUtils returns a non-null value; otherwise that
        // metric is left unset rather than given a placeholder.
        Long contentLength = ResponseUtils.getContentLength(httpResponse);
        if (contentLength != null) {
            this.metrics.setResponseContentLength(contentLength);
        }
        String contentType = ResponseUtils.getContentType(httpResponse);
        if (contentType != null) {
            this.metrics.setResponseContentType(contentType);
        }
        // build() runs before delegation, so the metric is complete even if the delegate then
        // throws; if build() itself throws, the delegate is never called.
        this.metrics.build();
        return this.delegate.handleResponse(httpResponse);
    }
}
