/*
 * Callback interface that hands one row's data map and its item view to a listener.
 */
package com.example.wsq.library.listener;

import android.view.View;

import java.util.Map;

public interface OnRecyclerMapListener {
    void onListener(Map<String, Object> map, View itemView);
}
