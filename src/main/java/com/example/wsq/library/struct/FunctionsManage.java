/*
 * Keeps one process-wide registry from name to FunctionWithParamOnly. One part of the app can
 * register a callback, and another can run it by name with one argument.
 */
package com.example.wsq.library.struct;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称保存、调用方法（页面间通信）
 */
public class FunctionsManage {

    private static FunctionsManage instance;
    /**
     * Only getInstance is synchronized; this map is read and written without locks.
     */
    private final Map<String, FunctionWithParamOnly<?>> functions = new HashMap<>();

    public static synchronized FunctionsManage getInstance() {
        if (instance == null) {
            instance = new FunctionsManage();
        }
        return instance;
    }

    /**
     * 同名的后加入者替换先前的
     */
    public void addFunction(FunctionWithParamOnly<?> function) {
        functions.put(function.getName(), function);
    }

    @SuppressWarnings("unchecked")
    public void invokeFunction(String name, Object param) {
        // The generic cast is unchecked. A param of the wrong type fails with ClassCastException
        // when the subclass's function receives it.
        FunctionWithParamOnly<Object> function = (FunctionWithParamOnly<Object>) functions.get(name);
        if (function == null) {
            // An unknown name is only logged as a warning, so the caller gets no error.
            Log.w("FunctionsManage", "没有该方法: " + name);
            return;
        }
        function.function(param);
    }

    public void invokeFunction(String name) {
        invokeFunction(name, null);
    }
}
