/*
 * Receives download progress from 0 to 100, then either the saved path or a failure.
 */
package com.example.wsq.library.okhttp.callback;

/**
 * 下载回调（主线程）
 */
public interface OnDownloadCallBack {
    void onDownloadSuccess(String filePath);

    void onDownloadFail();

    void onProgress(int progress);
}
