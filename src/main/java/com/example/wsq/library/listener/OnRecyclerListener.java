/*
 * Callback for a click on a list item, given its position and view.
 */
package com.example.wsq.library.listener;

import android.view.View;

/**
 * 列表点击回调
 */
public interface OnRecyclerListener {
    void onListener(int position, View v);
}
