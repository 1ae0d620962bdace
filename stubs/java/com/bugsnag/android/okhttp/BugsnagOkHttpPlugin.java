// Stand-in for com.bugsnag:bugsnag-plugin-android-okhttp's BugsnagOkHttpPlugin, which the registry does not serve.
// An OkHttp EventListener that leaves a Bugsnag request breadcrumb for each finished or failed call.
package com.bugsnag.android.okhttp;

import android.os.SystemClock;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Client;
import com.bugsnag.android.Plugin;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Response;

public class BugsnagOkHttpPlugin extends EventListener implements Plugin {

    private final Map<Call, Long> startTimes = new ConcurrentHashMap<>();
    private final Map<Call, Integer> statusCodes = new ConcurrentHashMap<>();
    private volatile Client client;

    @Override
    public void load(Client client) {
        this.client = client;
    }

    @Override
    public void unload() {
        client = null;
    }

    @Override
    public void callStart(Call call) {
        startTimes.put(call, SystemClock.elapsedRealtime());
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        statusCodes.put(call, response.code());
    }

    @Override
    public void callEnd(Call call) {
        leaveBreadcrumb(call, "OkHttp call succeeded");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        leaveBreadcrumb(call, "OkHttp call failed");
    }

    private void leaveBreadcrumb(Call call, String message) {
        Long start = startTimes.remove(call);
        Integer status = statusCodes.remove(call);
        Client client = this.client;
        if (client == null || start == null) {
            return;
        }
        // The library's breadcrumb also carries urlParams and content lengths; this stub sends
        // only method, the url without its query, duration and status.
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("method", call.request().method());
        metadata.put("url", call.request().url().newBuilder().query(null).build().toString());
        metadata.put("duration", SystemClock.elapsedRealtime() - start);
        if (status != null) {
            metadata.put("status", status);
        }
        client.leaveBreadcrumb(message, metadata, BreadcrumbType.REQUEST);
    }
}
