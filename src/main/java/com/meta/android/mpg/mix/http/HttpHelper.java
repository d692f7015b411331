/*
 * Sends a form-encoded POST to the server address plus a path on a pooled worker thread, then
 * reads the JSON reply. It converts the reply's data object into the requested type with JsonUtil
 * and hands either the data or a code and message to a DataCallback on the main thread. post does
 * the parsing on the worker, request does the raw HTTP exchange, and deliver switches to the main
 * thread. Nothing is shared between calls except the thread pool, so concurrent requests may call
 * back in any order.
 */
package com.meta.android.mpg.mix.http;

import com.meta.android.mpg.foundation.internal.ResourceHelper;
import com.meta.android.mpg.mix.util.ThreadUtil;
import com.meta.android.mpg.mix.utils.JsonUtil;
import com.meta.android.mpg.shared.data.model.DataCallback;
import com.meta.android.thirdpart.gson.JsonObject;
import com.meta.android.thirdpart.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 平台服务器请求：表单POST在工作线程执行，回复 {"code":200,"message":"...","data":{...}}
 * 在主线程回调；200为成功，其它code走onFailure。服务器地址来自字符串资源 mpg_server_url。
 */
public class HttpHelper {
    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so several
     * requests run in parallel with no ordering between their callbacks.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static <T> void post(final String path, final Map<String, String> params, final Class<T> type, final DataCallback<T> callback) {
        // The address is read on the caller's thread before queuing, and the path is appended with
        // no separator, e.g. the server string followed directly by "/phone/code".
        final String server = ResourceHelper.getString("mpg_server_url");
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String message;
                T data = null;
                try {
                    // Any failure lands in the catch below as code -1: a connection error, an HTTP
                    // error status, a reply that is not JSON, or a reply without "code" (get
                    // returns null, so getAsInt throws).
                    JsonObject reply = JsonParser.parseString(request(server + path, params)).getAsJsonObject();
                    code = reply.get("code").getAsInt();
                    message = reply.has("message") ? reply.get("message").getAsString() : "";
                    // Data is converted only for 200, so a 200 reply without "data" reaches
                    // onSuccess with null.
                    if (code == 200 && reply.has("data")) {
                        data = JsonUtil.fromJson(reply.get("data").toString(), type);
                    }
                } catch (Exception e) {
                    // The exception itself is dropped, and the caller only sees -1 with this fixed
                    // text.
                    code = -1;
                    message = "网络异常，请稍后重试";
                }
                deliver(callback, code, message, data);
            }
        });
    }

    /**
     * Posting to the main thread lets callbacks touch views directly, and the callback must not be
     * null since it is called unconditionally.
     */
    private static <T> void deliver(final DataCallback<T> callback, final int code, final String message, final T data) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == 200) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Builds the body from params, with keys written as they are and values URL-encoded as UTF-8,
     * and a null value sent as empty. For example, {phone=138, code=12 3} becomes
     * "phone=138&code=12+3" in the map's iteration order.
     */
    private static String request(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The first pair gets no '&' because the builder is still empty at that point.
            form.append(form.length() == 0 ? "" : "&").append(param.getKey()).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 10 seconds for connecting and 10 for each read, and a timeout throws, which post
            // turns into -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Enabling output makes HttpURLConnection send the request as POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // For an error status getInputStream throws, so error bodies are never read and post
            // reports -1.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Disconnect runs on success and on every exception.
            connection.disconnect();
        }
    }
}
