/*
 * Converts generic template parameters and formats into the shapes used by the Tencent and Aliyun
 * channels. The Aliyun forms turn each "{name}" into "${name}". The Tencent forms carry the
 * parameter values as an ordered list and number the placeholders, relying on
 * StringUtils.increaseIndexSourceStr for that numbering.
 */
package com.zenronix.notify.unc.utils;

import com.zenronix.notify.unc.data.AliyunParams;
import com.zenronix.notify.unc.data.AliyunTemplateFormat;
import com.zenronix.notify.unc.data.TencentParams;
import com.zenronix.notify.unc.data.TencentTemplateFormat;
import com.zenronix.notify.unc.data.UsualParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类功能描述：分渠道组装参数工具类
 */
public class TemplateParamsUtil {

    /**
     * 分渠道组装参数工具类
     * @param usualParams
     * @return
     */
        public static TencentParams transferToTencent (UsualParams usualParams) {
            Map<String,String> map = usualParams.getMap();
            TencentParams tencentParams = new TencentParams();
            List<String> tencentList = new ArrayList<>();
            Set<String> keySet = map.keySet();
            // A value's position in the list follows the iteration order of the map returned by
            // getMap.
            for (String key : keySet) {
                String value = map.get(key);
                tencentList.add(value);
            }
            tencentParams.setList(tencentList);
            return tencentParams;
        }

    /**
     * 分渠道组装参数工具类
     * @param usualParams
     * @return
     */
        public static AliyunParams transferToAliyun (UsualParams usualParams) {
            Map<String,String> map = usualParams.getMap();
            // A missing "template" entry makes replace throw NullPointerException. The rewritten
            // text is put back into the same map that is then handed on.
            String  template = map.get("template");
            template = template.replace("{","${");
            map.put("template",template);
            AliyunParams aliyunParams = new AliyunParams();
            aliyunParams.setMap(map);
            return aliyunParams;
        }

    /**
     * 分渠道组装格式工具类 ${content}
     * @param templateFormat
     * @return
     */
    public static AliyunTemplateFormat transferToAliyunTemplateFormat (String templateFormat) {
        // Only the opening brace changes, so "{code}" becomes "${code}".
        String format = templateFormat.replace("{", "${");
        AliyunTemplateFormat aliyunFormat = new AliyunTemplateFormat();
        aliyunFormat.setFormat(format);
        return aliyunFormat;
    }

    /**
     * 分渠道组装格式工具类 {0}
     * @param templateFormat
     * @param parmas
     * @return
     */
    public static TencentTemplateFormat transferToTencentTemplateFormat (String templateFormat, List<String> parmas) {
        StringBuffer sb = new StringBuffer();
        for(String str : parmas) {
            String compareStr = "{"+str+"}";
            sb.append(compareStr).append(",");
        }
        // Drops the trailing comma. An empty parmas list leaves sb empty, and deleteCharAt(-1)
        // then throws StringIndexOutOfBoundsException.
        String placeholders = sb.deleteCharAt(sb.length() - 1).toString();
        // Placeholders are numbered in list order, so "Code {code} in {min}" with [code, min]
        // becomes "Code {1} in {2}".
        String replacedFormat = StringUtils.increaseIndexSourceStr(templateFormat, placeholders);
        TencentTemplateFormat tencentFormat = new TencentTemplateFormat();
        tencentFormat.setFormat(replacedFormat);
        return tencentFormat;
    }
}
