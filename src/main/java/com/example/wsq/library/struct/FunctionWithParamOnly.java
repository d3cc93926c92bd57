/*
 * A callback with a fixed name. FunctionsManage stores it under that name, and subclasses supply
 * the body.
 */
package com.example.wsq.library.struct;

/**
 * 带一个参数的命名方法
 */
public abstract class FunctionWithParamOnly<P> {

    private final String name;

    public FunctionWithParamOnly(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void function(P p);
}
