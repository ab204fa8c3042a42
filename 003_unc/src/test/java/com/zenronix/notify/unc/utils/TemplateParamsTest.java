/*
 * Checks the placeholder rules of FormatParamUtil and TemplateParamsUtil against fixed sample
 * strings, with one test for each template style.
 */
package com.zenronix.notify.unc.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenronix.notify.unc.data.UsualParams;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The parameter rules every templated send rests on.
 */
class TemplateParamsTest {

    @Test
    void formatGxFillsEveryKeyPlaceholder() {
        // Every occurrence of a key is replaced, here {name} twice, and the numeric JSON value
        // 1234 appears as its digits.
        assertEquals("您好张三，验证码1234，张三请勿泄露",
                FormatParamUtil.formatGx("{\"name\":\"张三\",\"code\":1234}", "您好{name}，验证码{code}，{name}请勿泄露"));
    }

    @Test
    void tencentPositionsPairWithTheirValues() {
        String param = "{\"code\":\"1234\",\"minute\":\"5\",\"name\":\"张三\"}";
        // The formatted template and the value array must agree: putting values[i] in place of
        // each {i} has to restore the text, so both calls must number the keys the same way.
        String format = FormatParamUtil.formatTencent(param, "{name}的验证码{code}，{minute}分钟内有效");
        String[] values = FormatParamUtil.formatTencentParams(param);
        for (int i = 0; i < values.length; i++) {
            format = format.replace("{" + i + "}", values[i]);
        }
        assertEquals("张三的验证码1234，5分钟内有效", format);
    }

    @Test
    void aliyunFormatTurnsBracesIntoDollarPlaceholders() {
        assertEquals("验证码${code}，${minute}分钟", TemplateParamsUtil.transferToAliyunTemplateFormat("验证码{code}，{minute}分钟").getFormat());
        Map<String, String> map = new HashMap<>();
        map.put("template", "您好{name}");
        map.put("name", "张三");
        UsualParams usualParams = new UsualParams();
        usualParams.setMap(map);
        Map<String, String> aliyun = TemplateParamsUtil.transferToAliyun(usualParams).getMap();
        // Only the braces in the template entry change; other entries such as name keep their
        // values.
        assertEquals("您好${name}", aliyun.get("template"));
        assertEquals("张三", aliyun.get("name"));
    }
}
