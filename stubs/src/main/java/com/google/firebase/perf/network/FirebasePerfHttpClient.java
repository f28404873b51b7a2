/* Stand-in for Firebase Performance Monitoring (com.google.firebase.perf, not served by any registry; analytics service): runs requests unmeasured. */
package com.google.firebase.perf.network;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

public class FirebasePerfHttpClient {

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
