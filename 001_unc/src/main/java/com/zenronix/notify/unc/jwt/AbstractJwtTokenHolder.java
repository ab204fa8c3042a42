/*
 * Keeps one token string per thread in a static ThreadLocal; set, get and remove act only on the
 * calling thread's value, and child threads do not inherit it.
 */
package com.zenronix.notify.unc.jwt;

/**
 * 存放当前线程的token
 */
public abstract class AbstractJwtTokenHolder {

    private static ThreadLocal<String> threadLocalToken = new ThreadLocal<>();

    public static void setToken(String token) {
        threadLocalToken.set(token);
    }

    public static String getToken() {
        return threadLocalToken.get();
    }

    public static void removeToken() {
        threadLocalToken.remove();
    }


}
