/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package com.example.wsq.library.utils;

/**
 * 参数校验异常，message 为给用户看的提示
 */
public class ParamException extends Exception {

    public ParamException(String message) {
        super(message);
    }
}
