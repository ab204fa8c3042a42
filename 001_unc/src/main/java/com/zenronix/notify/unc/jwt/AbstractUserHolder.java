/*
 * Holds the logged-in user id and a map of context values per thread in InheritableThreadLocals,
 * so a thread started after a value is set begins with the same value, and the context map is
 * shared with it as the same object. The map is created on the first setContextData call, and
 * reads before that return null.
 */
package com.zenronix.notify.unc.jwt;

import java.util.HashMap;

/**
 * 存放登录用户ID
 */
public abstract class AbstractUserHolder {

    private static InheritableThreadLocal<String> THREAD_LOCAL_USER_ID = new InheritableThreadLocal<>();
    /**
     * 上下文数据
     */
    private static InheritableThreadLocal<HashMap<String, Object>> THREAD_LOCAL_CONTEXT = new InheritableThreadLocal<>();


    public static void setUserId(String userId) {
        THREAD_LOCAL_USER_ID.set(userId);
    }

    public static String getUserId() {
        return THREAD_LOCAL_USER_ID.get();
    }

    public static void setContextData(String key, Object value) {

        if (THREAD_LOCAL_CONTEXT.get() == null) {
            THREAD_LOCAL_CONTEXT.set(new HashMap<>());
        }
        THREAD_LOCAL_CONTEXT.get().put(key, value);
    }

    public static Object getContextData(String key) {
        if (THREAD_LOCAL_CONTEXT.get() == null) {
            return null;
        }
        return THREAD_LOCAL_CONTEXT.get().get(key);
    }


}
