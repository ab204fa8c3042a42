/*
 * Picks the caller's address from proxy headers and only then falls back to the socket peer
 * address, treating blank or "unknown" header values as absent.
 */
package com.zenronix.notify.unc.utils;

import javax.servlet.http.HttpServletRequest;

/**
 * 取调用方 IP：X-Forwarded-For 的第一个地址，其次 Proxy-Client-IP、WL-Proxy-Client-IP，最后连接地址
 */
public class IpUtils {

    private static final String UNKNOWN = "unknown";

    private IpUtils() {
    }

    public static String getIpAddr(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        if (!isBlank(ip)) {
            // 多级代理时第一个为客户端地址
            return ip.split(",")[0].trim();
        }
        // Proxy-Client-IP wins over WL-Proxy-Client-IP, and a value found in either is returned as
        // is, without splitting or trimming.
        ip = request.getHeader("Proxy-Client-IP");
        if (isBlank(ip)) {
            ip = request.getHeader("WL-Proxy-Client-IP");
        }
        if (isBlank(ip)) {
            ip = request.getRemoteAddr();
        }
        return ip;
    }

    private static boolean isBlank(String ip) {
        // The check trims before comparing and ignores case, so " Unknown " also counts as blank.
        return ip == null || ip.trim().isEmpty() || UNKNOWN.equalsIgnoreCase(ip.trim());
    }
}
