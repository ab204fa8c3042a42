// Stand-in for the com.ohaotian framework's bean mapper: no registry serves it; only the members this project calls.
package com.ohaotian.plugin.common.util;

import org.springframework.beans.BeanUtils;

/**
 * Copies properties by name.
 */
public final class BeanMapper {

    private BeanMapper() {
    }

    public static <T> T map(Object source, Class<T> destinationClass) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(destinationClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }
}
