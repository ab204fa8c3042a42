package com.zenronix.notify.unc.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FormatParamUtil {
    /**
     * 根据参数+格式格式化数据--国信
     * @param templateParam
     * @param templateFormat
     * @return
     */
    public static String formatGx (String templateParam,String templateFormat) {
        JSONObject jsonMap = JSON.parseObject(templateParam);
        Set set = jsonMap.keySet();
        for (Object key :set) {
            // Every "{key}" occurrence is replaced by the value's toString. A null value throws
            // NullPointerException.
            templateFormat = templateFormat.replace("{"+key.toString()+"}",jsonMap.get(key.toString()).toString());
        }
        return templateFormat;
    }

    /**
     * 根据参数+格式格式化数据--腾讯
     * @param templateParam
     * @param templateFormat
     * @return
     */
    public static String formatTencent (String templateParam,String templateFormat) {
        JSONObject jsonMap = JSON.parseObject(templateParam);
        Set set = jsonMap.keySet();
        Integer index = 0;
        for (Object key :set) {
            // "{key}" becomes "{index}", its position; key text elsewhere stays. Both this method
            // and formatTencentParams walk the keys of the same parsed string, so index n here
            // pairs with element n there.
            templateFormat = templateFormat.replace("{"+key.toString()+"}","{"+(index++)+"}");
        }
        return templateFormat;
    }

    /**
     * 根据参数获取参数值数组--腾讯
     * @param templateParam
     * @return
     */
    public static String[] formatTencentParams (String templateParam) {
        JSONObject jsonMap = JSON.parseObject(templateParam);
        Set set = jsonMap.keySet();
        List<String> list = new ArrayList<>();
        for (Object key :set) {
            list.add(jsonMap.get(key).toString());
        }
        // arr[i] receives list element i, so the array keeps key-iteration order.
        String [] arr = new String[set.size()];
        for (int i = 0; i < arr.length; i++) {
            for (int j = 0 ; j < list.size(); j++) {
                    if (i == j) {
                        arr[i] = list.get(j);
                    }
            }
        }
        return arr;
    }
}
