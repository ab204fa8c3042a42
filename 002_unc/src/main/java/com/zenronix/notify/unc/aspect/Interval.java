/*
 * Marker annotation for methods with no elements; RUNTIME retention keeps it visible to reflection
 * while the program runs.
 */
package com.zenronix.notify.unc.aspect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Documented
public @interface Interval {
}
