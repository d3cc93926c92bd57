/*
 * Checks user input before requests. Each method returns normally when its rules pass and
 * otherwise throws ParamException carrying a user-facing message for the first rule that fails, so
 * callers can show that message and stop.
 */
package com.sm.area.pick.tools;

import android.text.TextUtils;

import com.example.wsq.library.utils.ParamException;
import com.example.wsq.library.utils.RegexUtils;
import com.sm.area.pick.constant.Constant;

import java.util.Map;

public class RequestParamValidate {
    /**
     * 手机号
     */
    public static void onValidateMobile(String mobile) throws ParamException {
        if (TextUtils.isEmpty(mobile)) {
            throw new ParamException("手机号码不能为空");
        } else if (!RegexUtils.isMobileExact(mobile)) {
            throw new ParamException("请输入正确的手机号码");
        }
    }

    /**
     * 密码
     */
    public static void onValidatePassword(String... strings) throws ParamException {
        // One argument is checked for emptiness and then for length against
        // Constant.PSD_MIN_LENGTH and PSD_MAX_LENGTH. Two or more arguments compare the first with
        // the second as a confirmation, and any further arguments are ignored.
        if (strings.length == 1) {
            if (TextUtils.isEmpty(strings[0])) {
                throw new ParamException("密码不能为空");
            } else if (strings[0].length() < Constant.PSD_MIN_LENGTH) {
                throw new ParamException("密码最少为6位");
            } else if (strings[0].length() > Constant.PSD_MAX_LENGTH) {
                throw new ParamException("密码最大为18位");
            }
        } else {
            String password = strings[0];
            String twoPassword = strings[1];
            // Here length is tested before emptiness, so an empty password with an empty
            // confirmation reports the minimum-length message rather than the empty one.
            if (password.length() < Constant.PSD_MIN_LENGTH) {
                throw new ParamException("密码最少为6位");
            } else if (password.length() > Constant.PSD_MAX_LENGTH) {
                throw new ParamException("密码最大为18位");
            } else if (TextUtils.isEmpty(password)) {
                throw new ParamException("密码不能为空");
            } else if (!password.equals(twoPassword)) {
                throw new ParamException("两次密码不一致");
            }
        }
    }

    /**
     * 邮箱
     */
    public static void onValidateEmail(String email) throws ParamException {
        if (TextUtils.isEmpty(email)) {
            throw new ParamException("邮箱不能为空");
        } else if (!RegexUtils.isEmail(email)) {
            throw new ParamException("请输入正确的邮箱");
        }
    }

    /**
     * url
     */
    public static void onValidateUrl(String url) throws ParamException {
        if (TextUtils.isEmpty(url)) {
            throw new ParamException("链接地址不能为空");
        } else if (!RegexUtils.isURL(url)) {
            throw new ParamException("请输入正确的链接地址");
        }
    }


    /**
     * 验证是否为空
     */
    public static void validate(String... strings) throws ParamException {
        // A null array and an empty or null element get different messages; elements are checked
        // in order and the first empty one throws.
        if (strings == null) {
            throw new ParamException("参数为空");
        } else {
            for (int i = 0; i < strings.length; i++) {
                if (TextUtils.isEmpty(strings[i])) {
                    throw new ParamException("参数验证失败");
                }
            }
        }
    }

    /**
     * 参数验证判空
     */
    public static void validate(Map<String, String> map, String... keys) throws ParamException {
        // A missing key reports the key name, and a present but empty value reports its 1-based
        // position, e.g. keys ("a", "b") with b mapped to "" give "第2个值为空了".
        for (int i = 0; i < keys.length; i++) {
            if (!map.containsKey(keys[i])) {
                throw new ParamException(keys[i] + "不存在");
            } else if (TextUtils.isEmpty(map.get(keys[i]))) {
                throw new ParamException("第" + (i + 1) + "个值为空了");
            }
        }
    }

    /**
     * 判断是否为null
     */
    public static void validate(Map<String, String> params) throws ParamException {
        if (params == null) {
            throw new ParamException("参数为空");
        } else {
            // An empty map passes; any null or empty value throws, without saying which key.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getValue())) {
                    throw new ParamException("值为空了");
                }
            }
        }
    }
}
