/*
 * Registers TokenInterceptor on every request path, so Spring MVC checks the login token before
 * each handler runs.
 */
package com.zenronix.notify.unc.config;

import com.zenronix.notify.unc.jwt.TokenInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 登录校验拦截所有请求，白名单由 jwt.staticResources 放行
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Autowired
    private TokenInterceptor tokenInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // /error is left out so the error dispatch that follows a failed request is not itself
        // refused for lacking a token.
        registry.addInterceptor(tokenInterceptor).addPathPatterns("/**").excludePathPatterns("/error");
    }
}
