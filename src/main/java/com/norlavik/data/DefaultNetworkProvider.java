/*
 * Serves the locator's HTTP requests with HttpURLConnection, starting one new thread per request,
 * and reports each outcome as a NetworkStatus on the request's async result. httpRequest hands out
 * an increasing id and marks it pending. On its thread, execute opens the connection, moves the id
 * from pending to running, and sends the upload file or the body. It then stores the response code
 * and either saves a successful response to the download path or keeps it as a UTF-8 string.
 * cancelRequest works on both sets, dropping a pending id or disconnecting a running one.
 */
package com.norlavik.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norlavik.locator.CppAsyncResultOfNetworkStatus;
import com.norlavik.locator.CppVectorOfStrings;
import com.norlavik.locator.HttpMethod;
import com.norlavik.locator.HttpRequest;
import com.norlavik.locator.HttpResponse;
import com.norlavik.locator.INetworkProvider;
import com.norlavik.locator.IProgressListener;
import com.norlavik.locator.NetworkStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Carries the locator's HTTP requests over HttpURLConnection, each on its own thread: the body, a
 * download into the request's download path or an upload of its file. The result is reported
 * through the async result; offline mode and a missing connection fail every request.
 */
public class DefaultNetworkProvider extends INetworkProvider {
    private final Context context;
    /**
     * Ids start at 1 and grow by one per request, including requests failed for lack of a
     * connection.
     */
    private final AtomicLong nextId = new AtomicLong(1);
    /**
     * Connections in flight, keyed by request id; cancelRequest disconnects through this map, and
     * a missing entry after an exception tells execute that the request was canceled.
     */
    private final Map<Long, HttpURLConnection> running = new ConcurrentHashMap<>();
    /**
     * Ids whose thread has not yet reached the point of sending; removing an id here makes execute
     * give up before any request goes out.
     */
    private final Set<Long> pending = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
    /**
     * volatile so that a change made on one thread is seen by the request threads that check
     * connectivity.
     */
    private volatile boolean offline;

    public DefaultNetworkProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    @Override
    public boolean checkInternetConnectivity() {
        // Offline mode takes precedence over the real network state.
        if (offline) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager or no active network counts as no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public long httpRequest(final HttpRequest request, final HttpResponse response,
                            final IProgressListener progress, final CppAsyncResultOfNetworkStatus async) {
        final long id = nextId.getAndIncrement();
        // Without a connection no thread starts; the id is still returned, and the result is
        // already set.
        if (!checkInternetConnectivity()) {
            async.set(NetworkStatus.NETWORK_NO_CONNECTION);
            return id;
        }
        // The id is marked pending before the thread starts, so a cancel that arrives at once is
        // seen by execute.
        pending.add(id);
        new Thread("locator-http-" + id) {
            @Override
            public void run() {
                async.set(execute(id, request, response, progress));
            }
        }.start();
        return id;
    }

    @Override
    public void cancelRequest(long requestId) {
        // For a request that is still pending, removing the mark is enough; execute then returns
        // NETWORK_REQUEST_CANCELED.
        if (pending.remove(requestId)) return;
        HttpURLConnection connection = running.remove(requestId);
        // If execute's I/O then throws, the missing running entry makes it report
        // NETWORK_REQUEST_CANCELED.
        if (connection != null) connection.disconnect();
    }

    private NetworkStatus execute(long id, HttpRequest request, HttpResponse response, IProgressListener progress) {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        } catch (Exception e) {
            // A malformed URL fails the request and clears its pending mark.
            pending.remove(id);
            return NetworkStatus.NETWORK_REQUEST_FAIL;
        }
        // The id is registered as running before the pending mark is taken, so a cancel at any
        // moment finds either the pending id or the connection.
        running.put(id, connection);
        try {
            // A missing pending mark means cancelRequest already removed it.
            if (!pending.remove(id)) return NetworkStatus.NETWORK_REQUEST_CANCELED;
            HttpMethod method = request.getMethod();
            // Any method other than POST, PUT or HEAD is sent as GET.
            connection.setRequestMethod(method == HttpMethod.HTTP_POST ? "POST"
                    : method == HttpMethod.HTTP_PUT ? "PUT" : method == HttpMethod.HTTP_HEAD ? "HEAD" : "GET");
            CppVectorOfStrings keys = request.getHeaderKeys();
            // Each header key is looked up in the request's header map; a null key list sends no
            // headers.
            for (int i = 0; keys != null && i < keys.size(); i++) {
                String key = keys.get(i);
                connection.setRequestProperty(key, request.getHeaders().get(key));
            }
            String upload = request.getUpload_file();
            String body = request.getBody();
            // An upload file takes precedence over the body; when both are empty, the request goes
            // out with nothing written.
            if (upload != null && !upload.isEmpty()) {
                connection.setDoOutput(true);
                try (InputStream in = new FileInputStream(upload); OutputStream out = connection.getOutputStream()) {
                    // No progress is reported for uploads, and -1 stands for an unknown total.
                    copy(in, out, -1, null);
                }
            } else if (body != null && !body.isEmpty()) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            response.setCode(code);
            // Codes of 400 and above are read from the error stream, which may be null, in which
            // case no body is stored.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String downloadPath = request.getDownload_path();
            if (in != null) {
                try (InputStream input = in) {
                    // Only a successful response is saved to the download path; an error response
                    // is kept as a string even when a path is set.
                    if (code < 400 && downloadPath != null && !downloadPath.isEmpty()) {
                        File file = new File(downloadPath);
                        try (OutputStream out = new FileOutputStream(file)) {
                            // getContentLength is -1 when the server sends no length, and that
                            // value is passed on as the progress total.
                            copy(input, out, connection.getContentLength(), progress);
                        }
                        response.setDownload_file_name(file.getAbsolutePath());
                    } else {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        copy(input, out, connection.getContentLength(), progress);
                        response.setBody(out.toString("UTF-8"));
                    }
                }
            }
            // For example, a 404 sets the code and body and returns NETWORK_RESPONSE_FAIL, while a
            // 200 returns NETWORK_OK.
            return code >= 400 ? NetworkStatus.NETWORK_RESPONSE_FAIL : NetworkStatus.NETWORK_OK;
        } catch (Exception e) {
            // cancelRequest removes the id from running before disconnecting, so a missing entry
            // means the exception came from a cancel.
            return running.containsKey(id) ? NetworkStatus.NETWORK_REQUEST_FAIL : NetworkStatus.NETWORK_REQUEST_CANCELED;
        } finally {
            // Runs on every path, including the early cancel return.
            running.remove(id);
            connection.disconnect();
        }
    }

    /**
     * Copies in 8192-byte chunks and reports the running byte count against the total after each
     * chunk. For example, a 20000-byte download reports 8192, 16384 and 20000. The loop ends when
     * read returns 0 or -1.
     */
    private static void copy(InputStream in, OutputStream out, long total, IProgressListener progress) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        long transferred = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            transferred += n;
            if (progress != null) progress.onProgressUpdate(transferred, total);
        }
    }
}
