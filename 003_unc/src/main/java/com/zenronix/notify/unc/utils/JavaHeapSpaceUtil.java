/*
 * Splits the ids 1 to count into consecutive inclusive ranges of at most section ids. The ranges
 * are returned as a map sorted by start id, mapping each start id to its end id. The second method
 * builds the same map and wraps it for synchronized access.
 */
package com.zenronix.notify.unc.utils;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class JavaHeapSpaceUtil {
    /**
     * For count 25 and section 10 the result is {1=10, 11=20, 21=25}. A count of 0 gives an empty
     * map, and a section of 0 throws ArithmeticException.
     */
    public static TreeMap<Long, Long> getStartIdAndEndId(Long count, Long section) {
        TreeMap<Long, Long> map = new TreeMap<>();
        Long num = count / section;
        Long residue = count % section;
        for (int i = 1; i <= num; i++) {
            map.put((i - 1) * section + 1, i * section);
        }
        Long residueFinal = num * section + residue;
        if (residue > 0) {
            map.put(num * section + 1, residueFinal);
        }
        return map;
    }

    public static Map<Long, Long> getStartIdAndEndIdSafe(Long count, Long section) {
        TreeMap<Long, Long> map = new TreeMap<>();
        Long num = count / section;
        Long residue = count % section;
        for (int i = 1; i <= num; i++) {
            map.put((i - 1) * section + 1, i * section);
        }
        Long residueFinal = num * section + residue;
        if (residue > 0) {
            map.put(num * section + 1, residueFinal);
        }
        return Collections.synchronizedMap(map);
    }
}
