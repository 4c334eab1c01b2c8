/*
 * Base task that makes one blocking HttpURLConnection request and feeds it through the
 * AsyncRequest held as the worker's target. performRequest normalizes the URL and sets timeouts,
 * the method, output mode and headers from state. It optionally verifies SSL and writes the body,
 * then records the status and response headers, reads the response and always disconnects.
 * Cancellation is checked between these steps, and notifyComplete invokes the worker only when not
 * cancelled. A connection is used once: disconnect sets finished, so later calls do nothing.
 */
package app.analytics;

import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;

import app.callbacks2.ViewUtils;
import app.render.ConfigBuilder;
import app.support.StringDecoder;
import app.tasks.CallbackHolder;

import com.facebook.imagepipeline.nativecode.c_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public abstract class BaseHttpTask extends BaseTask {
    public final boolean followRedirects = true;
    public boolean useSsl = false;
    public int requestMethod;
    /**
     * Guards the reads of cancelled in notifyComplete and before each stream is handed to the
     * request.
     */
    public final Object lock = new Object();
    public String url;
    public CallbackHolder worker;
    /**
     * Stays -1 until a status is received, including when the request fails before then.
     */
    public int responseCode = -1;
    /**
     * Picks the HTTP method through StringDecoder.methodName, and through ViewUtils.matches with 2
     * or 3 it decides whether a body is sent or read.
     */
    public int state;
    public long contentLength = -1;
    public HttpURLConnection connection;
    public final ConfigBuilder tracker = new ConfigBuilder(this);
    public final HeaderMap requestHeaders = new HeaderMap();
    public final HeaderMap responseHeaders = new HeaderMap();
    /**
     * Timeouts are in milliseconds: 10 s to connect and 15 s between reads.
     */
    public final int connectTimeout = 10000;
    public final int readTimeout = 15000;
    /**
     * Set by the first disconnect so the connection is released only once.
     */
    public boolean finished;
    public boolean cancelled;

    /**
     * Does nothing without a worker; the cancelled flag is read under lock, and the callback runs
     * outside it.
     */
    public final void notifyComplete() {
        if (this.worker != null) {
            boolean cancelled;
            synchronized (this.lock) {
                cancelled = this.cancelled;
            }
            if (!cancelled) {
                this.worker.invoke();
            }
        }
    }

    public final void performRequest() throws MalformedURLException {
        // A task cancelled before starting never opens a connection.
        if (this.cancelled) {
            return;
        }
        String url = this.url;
        // Addresses without a scheme are sent over plain http.
        this.url = !TextUtils.isEmpty(url) && Uri.parse(url).getScheme() == null ? "http://".concat(String.valueOf(url)) : url;
        // Built before the try, so a malformed URL is thrown to the caller instead of being
        // swallowed below.
        URL target = new URL(this.url);
        try {
            this.connection = (HttpURLConnection) target.openConnection();
            this.connection.setConnectTimeout(this.connectTimeout);
            this.connection.setReadTimeout(this.readTimeout);
            this.connection.setRequestMethod(StringDecoder.methodName(this.state));
            this.connection.setInstanceFollowRedirects(this.followRedirects);
            // Output is enabled only for states matching 3; the same test later gates writing the
            // body.
            this.connection.setDoOutput(ViewUtils.matches(3, this.state));
            this.connection.setDoInput(true);
            // Tags this thread's socket traffic so it is counted under this tag in traffic
            // statistics.
            TrafficStats.setThreadStatsTag(1234);
            // addRequestProperty keeps earlier values, so a key added several times is sent with
            // each value.
            Iterator iterator = this.requestHeaders.entries().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                this.connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            // For states matching neither 2 nor 3, any Accept-Encoding header is replaced with an
            // empty value.
            if (!ViewUtils.matches(2, this.state) && !ViewUtils.matches(3, this.state)) {
                this.connection.setRequestProperty("Accept-Encoding", "");
            }
            // A second cancellation check comes before any network connection is made.
            if (this.cancelled) {
                return;
            }
            // Connects explicitly so the TLS handshake is done before SslConfigurer.verify
            // inspects the HTTPS connection.
            if (this.useSsl && this.connection instanceof HttpsURLConnection) {
                this.connection.connect();
                SslConfigurer.verify((HttpsURLConnection) this.connection);
            }
            if (ViewUtils.matches(3, this.state)) {
                OutputStream output = null;
                BufferedOutputStream stream = null;
                try {
                    output = this.connection.getOutputStream();
                    stream = new BufferedOutputStream(output);
                    // The body is written only with a worker, no cancellation, and both body and
                    // writer set; otherwise the output stream is opened and passed on empty.
                    if (this.worker != null) {
                        boolean cancelled;
                        synchronized (this.lock) {
                            cancelled = this.cancelled;
                        }
                        if (!cancelled) {
                            AsyncRequest request = (AsyncRequest) this.worker.target;
                            if (request.body != null && request.writer != null) {
                                request.writer.write(stream, request.body);
                            }
                        }
                    }
                } finally {
                    // Runs even when writing throws.
                    c_2.d(stream);
                    c_2.d(output);
                }
            }
            // Getting the status sends the request and blocks until it arrives, after which the
            // timer is cancelled.
            this.responseCode = this.connection.getResponseCode();
            this.tracker.cancelTimer();
            // Copies every response header value, skipping the status line's null key.
            for (Map.Entry<String, List<String>> entry : this.connection.getHeaderFields().entrySet()) {
                for (String value : entry.getValue()) {
                    String key = entry.getKey();
                    if (key == null) {
                        continue;
                    }
                    // Values are appended to the list for their key, so a header with two values
                    // yields a two-element list.
                    HashMap map = this.responseHeaders.map;
                    List list = (List) map.get(key);
                    if (list == null) {
                        list = new ArrayList();
                        map.put(key, list);
                    }
                    list.add(value);
                }
            }
            // Only states matching 2 or 3 read a response body; the rest return after headers, and
            // disconnect still runs.
            if (!ViewUtils.matches(2, this.state) && !ViewUtils.matches(3, this.state)) {
                return;
            }
            if (this.cancelled) {
                return;
            }
            InputStream input = null;
            BufferedInputStream stream = null;
            try {
                // Only status 200 reads the normal stream; any other status, even another 2xx,
                // reads the error stream.
                if (this.responseCode == 200) {
                    input = this.connection.getInputStream();
                } else {
                    input = this.connection.getErrorStream();
                }
                stream = new BufferedInputStream(input);
                if (this.worker != null) {
                    boolean cancelled;
                    synchronized (this.lock) {
                        cancelled = this.cancelled;
                    }
                    if (!cancelled) {
                        AsyncRequest request = (AsyncRequest) this.worker.target;
                        if (request.reader != null) {
                            // The parsed body is stored on the request for the caller to pick up
                            // after completion.
                            request.result = request.reader.read(stream);
                        }
                    }
                }
            } finally {
                c_2.d(stream);
                c_2.d(input);
            }
        } catch (Exception e) {
            // Errors are swallowed; responseCode and the response headers keep whatever was
            // recorded before the failure.
            e.getLocalizedMessage();
        } finally {
            // Runs on every path through the try, including the early returns on cancellation.
            disconnect();
        }
    }

    public final void disconnect() {
        if (!this.finished) {
            this.finished = true;
            HttpURLConnection httpURLConnection = this.connection;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
