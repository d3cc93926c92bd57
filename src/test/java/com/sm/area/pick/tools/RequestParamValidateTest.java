/*
 * Pins the exact messages of the ParamException thrown by the request parameter checks: the mobile
 * number, one or two passwords, a list of strings, and a map checked by key. refused runs a check
 * and compares its message, so any change of wording in the validator fails these tests.
 */
package com.sm.area.pick.tools;

import com.example.wsq.library.utils.ParamException;
import com.sm.area.pick.AppHarness;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class RequestParamValidateTest extends AppHarness {

    private static void refused(String message, org.junit.function.ThrowingRunnable check) {
        assertEquals(message, assertThrows(ParamException.class, check).getMessage());
    }

    @Test
    public void mobileAndPasswords() throws Exception {
        refused("手机号码不能为空", () -> RequestParamValidate.onValidateMobile(""));
        // The rejected numbers have 10 digits, a second digit of 2, 12 digits, and a letter. The
        // accepted ones have 11 digits and start with 13 or 19.
        for (String bad : new String[]{"1390000000", "12900000001", "139000000011", "1390000000a"}) {
            refused("请输入正确的手机号码", () -> RequestParamValidate.onValidateMobile(bad));
        }
        RequestParamValidate.onValidateMobile("13900000001");
        RequestParamValidate.onValidateMobile("19912345678");

        refused("密码不能为空", () -> RequestParamValidate.onValidatePassword(""));
        // The length bounds are inclusive: 5 and 19 characters fail, while 6 and 18 pass.
        refused("密码最少为6位", () -> RequestParamValidate.onValidatePassword("12345"));
        refused("密码最大为18位", () -> RequestParamValidate.onValidatePassword("1234567890123456789"));
        RequestParamValidate.onValidatePassword("123456");
        RequestParamValidate.onValidatePassword("123456789012345678");

        // With two passwords the length check runs before the match check, so empty values give
        // the minimum-length message rather than an empty message.
        refused("密码最少为6位", () -> RequestParamValidate.onValidatePassword("", ""));
        refused("密码最大为18位", () -> RequestParamValidate.onValidatePassword("1234567890123456789", "1234567890123456789"));
        refused("两次密码不一致", () -> RequestParamValidate.onValidatePassword("abc123", "abc124"));
        // An empty second password is reported as a mismatch.
        refused("两次密码不一致", () -> RequestParamValidate.onValidatePassword("abc123", ""));
        RequestParamValidate.onValidatePassword("abc123", "abc123");
    }

    @Test
    public void emptyValues() throws Exception {
        // A null array has its own message, while a call with no values passes.
        refused("参数为空", () -> RequestParamValidate.validate((String[]) null));
        refused("参数验证失败", () -> RequestParamValidate.validate("a", ""));
        refused("参数验证失败", () -> RequestParamValidate.validate("a", null));
        RequestParamValidate.validate();
        RequestParamValidate.validate("a", "b");

        Map<String, String> map = new HashMap<>();
        map.put("token", "t");
        map.put("id", "");
        // A key missing from the map is named in the message. An empty value is reported by its
        // 1-based position among the given keys, here 2 for "id".
        refused("ssid不存在", () -> RequestParamValidate.validate(map, "token", "ssid"));
        refused("第2个值为空了", () -> RequestParamValidate.validate(map, "token", "id"));
        RequestParamValidate.validate(map, "token");
        // With no keys, every value in the map is checked, and the message gives no position.
        refused("值为空了", () -> RequestParamValidate.validate(map));
        refused("参数为空", () -> RequestParamValidate.validate((Map<String, String>) null));
        map.put("id", "1");
        RequestParamValidate.validate(map);
        // A null value counts as empty.
        map.put("ssid", null);
        refused("值为空了", () -> RequestParamValidate.validate(map));
    }
}
