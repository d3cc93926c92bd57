/*
 * Sends asynchronous OkHttp requests through one shared client and hands every result to the main
 * thread. GET, form POST and multipart upload each build a Request and pass it to onExecute, which
 * reads the body with bodyText and routes the outcome through onResult to an OnMvpCallBack.
 * Downloads use their own callback, which streams the body to a file and reports progress. CLIENT,
 * onMain, formBody and bodyText are package-visible, so OkhttpUtil reuses them.
 */
package com.example.wsq.library.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.example.wsq.library.okhttp.callback.OnDownloadCallBack;
import com.example.wsq.library.okhttp.callback.OnMvpCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求（OkHttp 异步），所有回调都切回主线程。
 * 参数值以 String.valueOf 发送（null 即 "null"），与签名时拼接的文本一致。
 */
public class HttpRequest {

    /** 共用的客户端 */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    static void onMain(Runnable r) {
        // Creates a new Handler on the main Looper for each call. The Runnable runs later, after
        // the current main-thread message, even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * 表单参数，值以 String.valueOf 发送
     */
    static FormBody formBody(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map yields an empty form, so the POST still carries a form body.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return form.build();
    }

    /**
     * 成功响应的文本；其他状态码抛出 IOException
     */
    static String bodyText(Response response) throws IOException {
        // try-with-resources closes the body on both paths, including when the status check
        // throws, so the connection is released.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                // Any non-2xx code becomes an IOException. For example, 404 gives "HTTP 404 "
                // followed by the status message, and callers route this like a network failure.
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            // body.string() reads the whole body into memory. Its IOException reaches callers the
            // same way as a bad status.
            return body == null ? "" : body.string();
        }
    }

    /**
     * GET：参数放在查询串中
     */
    public void onSendGetRequest(String url, Map<String, String> params, OnMvpCallBack<String> callBack) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse. This happens on
        // the calling thread, before any callback.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // addQueryParameter encodes each key and value and appends them after any query
                // already present in url. A null value is sent as the text "null".
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        onExecute(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    /**
     * POST：表单参数加请求头
     */
    public void onSendPostRequest(String url, Map<String, String> params, Map<String, String> headers, OnMvpCallBack<String> callBack) {
        Request.Builder builder = new Request.Builder().url(url).post(formBody(params));
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header() replaces an earlier value with the same name, so each header name is
                // sent once.
                builder.header(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        onExecute(builder.build(), callBack);
    }

    /**
     * 上传文件：multipart/form-data，参数为表单字段，文件放在 fieldName 下
     */
    public void onUploadFile(String url, File file, String fieldName, String mimeType, Map<String, String> params, OnMvpCallBack<String> callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // The file part follows the form fields and carries the file's own name. The file is read
        // when the body is written, on OkHttp's thread.
        body.addFormDataPart(fieldName, file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
        onExecute(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    /**
     * 下载文件到 dir/fileName，进度 0-100
     */
    public void onDownloadFile(String url, final String dir, final String fileName, final OnDownloadCallBack callBack) {
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure no progress is reported, and the exception is not passed
                // on; only onDownloadFail runs.
                onMain(callBack::onDownloadFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A bad status or missing body is turned into an IOException, so it reaches
                    // the same catch as file errors.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File folder = new File(dir);
                    // mkdirs returns false when the folder already exists. A path that cannot be
                    // used shows up when the FileOutputStream opens the file.
                    folder.mkdirs();
                    File file = new File(folder, fileName);
                    // contentLength is -1 when the server sends no length, which keeps progress at
                    // 0 until the final 100.
                    long total = body.contentLength(), sum = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            sum += n;
                            // Worked example: with total 200000, after two 8192-byte chunks sum is
                            // 16384, and 16384*100/200000 gives 8. The long arithmetic keeps
                            // sum*100 from overflowing on large files.
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            // Progress is posted only when the percentage changes, giving at most
                            // one post per distinct value instead of one per 8 KB chunk.
                            if (progress != last) {
                                last = progress;
                                onMain(() -> callBack.onProgress(progress));
                            }
                        }
                    }
                    // Ensures a final 100 when the length was unknown or the last chunk did not
                    // reach it. For example, total -1 leaves last at 0.
                    if (last != 100) {
                        onMain(() -> callBack.onProgress(100));
                    }
                    final String path = file.getAbsolutePath();
                    // The Runnables are posted in order to the same main queue, so success runs
                    // after the last progress update.
                    onMain(() -> callBack.onDownloadSuccess(path));
                } catch (IOException e) {
                    // This catch covers HTTP errors, file open failures and read or write errors.
                    // All of them end in onDownloadFail.
                    onMain(callBack::onDownloadFail);
                }
            }
        });
    }

    /**
     * Both OkHttp callbacks run off the main thread. Each path ends in exactly one onResult call,
     * which does the switch to the main thread.
     */
    private void onExecute(Request request, final OnMvpCallBack<String> callBack) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onResult(callBack, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    onResult(callBack, bodyText(response), null);
                } catch (IOException e) {
                    // Non-2xx statuses and body read errors arrive here, so they are reported the
                    // same way as transport failures.
                    onResult(callBack, null, e);
                }
            }
        });
    }

    /**
     * 超时 → onOutTime，其他失败 → onFailure，之后 onComplete
     */
    private static void onResult(final OnMvpCallBack<String> callBack, final String body, final IOException e) {
        onMain(() -> {
            try {
                // Success means no exception. The body may be "" when the response had none.
                if (e == null) {
                    callBack.onSuccess(body);
                } else if (e instanceof SocketTimeoutException) {
                    callBack.onOutTime(e.getMessage() == null ? "请求超时" : e.getMessage());
                } else {
                    // Falls back to toString, so the text passed is never null. For example, an
                    // exception without a message gives its class name.
                    callBack.onFailure(e.getMessage() == null ? e.toString() : e.getMessage());
                }
            } finally {
                // The finally block runs onComplete even if the chosen handler throws. That
                // exception still propagates on the main thread afterwards.
                callBack.onComplete();
            }
        });
    }
}
