// Stand-in for the com.ohaotian framework's response annotation: no registry serves it; only the members this project calls.
package com.ohaotian.plugin.base.annotation;

import org.springframework.web.bind.annotation.ResponseBody;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The marked handler method answers with its return value as JSON. Spring MVC finds the
 * meta-annotation @ResponseBody on handler methods (HandlerMethod looks annotations up merged).
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ResponseBody
public @interface BusiResponseBody {
}
