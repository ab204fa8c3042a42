// Stand-in for the authority centre client's RegexUtil: no registry serves it; only the members this project calls.
package com.ohaotian.authority.util;

/**
 * Wildcard matching: '*' matches any run of characters, '/' included (so '**' does too), '?' one
 * character.
 */
public final class RegexUtil {

    private RegexUtil() {
    }

    public static boolean wildcardEquals(String pattern, String text) {
        if (pattern == null || text == null) {
            return false;
        }
        int p = 0, t = 0, star = -1, mark = 0;
        while (t < text.length()) {
            if (p < pattern.length() && (pattern.charAt(p) == '?' || pattern.charAt(p) == text.charAt(t))) {
                p++;
                t++;
            } else if (p < pattern.length() && pattern.charAt(p) == '*') {
                star = p++;
                mark = t;
            } else if (star >= 0) {
                p = star + 1;
                t = ++mark;
            } else {
                return false;
            }
        }
        while (p < pattern.length() && pattern.charAt(p) == '*') {
            p++;
        }
        return p == pattern.length();
    }
}
