/*
 * Parses JSON objects whose keys are ids and whose values are change codes, and sorts the keys
 * into named sets by code. Each method returns a new map that holds every set under a fixed name,
 * empty sets included. It returns null when parsing yields no object, and keys with unrecognised
 * codes are dropped.
 */
package com.zenronix.notify.unc.utils;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 解析报文工具类
 *
 */
public class RoleGrantReqUtils {


    /**
     * 公号 增删改
     * @param jsonString
     * @return
     * @定制新增编码，“1，0”为新增并扩散，“1，1”为新增，不扩散，“-1，0”与“-1，1”为删除，“0，0”为更新，有扩围，“0，1”为更新，无扩围
     * {“codeA”:1,0;"codeB":1,1;"codeC":-1,1;"codeD":0,0;"codeE":0,1}
     */
    public static  Map<String,Set<String>> orgGrant (String jsonString) {
        Map  jsonObject = JSONObject.parseObject(jsonString);
        if(jsonObject == null){
            return null;
        }
        Set<String> addExtend = new HashSet<>();
        Set<String> addNotExtend = new HashSet<>();
        Set<String> delete = new HashSet<>();
        Set<String> modifyExtend = new HashSet<>();
        Set<String> modifyNotExtend = new HashSet<>();
        for(Object entryObject:jsonObject.entrySet()) {
            Map.Entry entry = (Map.Entry)entryObject;
            // Each value must be a JSON string such as "1,0". A number fails the cast with
            // ClassCastException, and a null value makes the switch throw NullPointerException.
            switch ((String) entry.getValue()) {
                case "1,0":
                    addExtend.add((String) entry.getKey());
                    break;
                case "1,1":
                    addNotExtend.add((String) entry.getKey());
                    break;
                // Both "-1,1" and "-1,0" land in the same delete set, so the second digit is
                // ignored for deletes.
                case "-1,1":
                    delete.add((String) entry.getKey());
                    break;
                case "-1,0":
                    delete.add((String) entry.getKey());
                    break;
                case "0,0":
                    modifyExtend.add((String) entry.getKey());
                    break;
                case "0,1":
                    modifyNotExtend.add((String) entry.getKey());
                    break;
                // Codes outside the six listed, such as "2,0", are skipped without error.
                default:
                    break;
            }
        }
        // All five keys are always present, so callers can read any set without a null check.
        Map<String, Set<String>> rspMap = new HashMap<>();
        rspMap.put("addExtend",addExtend);
        rspMap.put("addNotExtend",addNotExtend);
        rspMap.put("delete",delete);
        rspMap.put("modifyExtend",modifyExtend);
        rspMap.put("modifyNotExtend",modifyNotExtend);
        return rspMap;
    }

    /**
     *
     * @param jsonString
     * @return
     *
     * 增删改
     * 表字段授权
     */
    public static  Map<String,Set<Long>> otherGrant (String jsonString) {
        Map  jsonObject = JSONObject.parseObject(jsonString);
        if(jsonObject == null){
            return null;
        }
        Set<Long> add = new HashSet<>();
        Set<Long> delete = new HashSet<>();
        for(Object entryObject:jsonObject.entrySet()) {
            Map.Entry entry = (Map.Entry)entryObject;
            // Values must be JSON integers and keys must be numeric strings. {"12":1,"7":-1} gives
            // add {12} and delete {7}. Any other integer is ignored, and a non-numeric key throws
            // NumberFormatException.
            if ((Integer)entry.getValue() == 1) {
                add.add(Long.parseLong((String)entry.getKey()));
            } else if ((Integer)entry.getValue() == -1) {
                delete.add(Long.parseLong((String)entry.getKey()));
            }
        }
        Map<String, Set<Long>> rspMap = new HashMap<>();
        rspMap.put("add",add);
        rspMap.put("delete",delete);
        return rspMap;
    }

    /**
     *
     * @param jsonString
     * @return
     *
     * 增删改
     * 角色配置
     */
    public static  Map<String,Set<Long>> roleConfig (String jsonString) {
        Map  jsonObject = JSONObject.parseObject(jsonString);
        if(jsonObject == null){
            return null;
        }
        Set<Long> add = new HashSet<>();
        Set<Long> delete = new HashSet<>();
        for(Object entryObject:jsonObject.entrySet()) {
            Map.Entry entry = (Map.Entry)entryObject;
            // Unlike otherGrant, delete is marked by 0 rather than -1, so {"12":1,"7":0} gives add
            // {12} and delete {7}, while -1 is ignored.
            if ((Integer)entry.getValue() == 1) {
                add.add(Long.parseLong((String)entry.getKey()));
            } else if ((Integer)entry.getValue() == 0) {
                delete.add(Long.parseLong((String)entry.getKey()));
            }
        }
        Map<String, Set<Long>> rspMap = new HashMap<>();
        rspMap.put("add",add);
        rspMap.put("delete",delete);
        return rspMap;
    }

}
