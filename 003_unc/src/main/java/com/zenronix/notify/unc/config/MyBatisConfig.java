/*
 * Registers a pagination interceptor on the MyBatis configuration that Spring Boot builds, and
 * passes it the MySQL 5 dialect class by name through a Properties object.
 */
package com.zenronix.notify.unc.config;

import com.ohaotian.plugin.db.PaginationStatementHandlerInterceptor;

import java.util.Properties;

import org.mybatis.spring.boot.autoconfigure.ConfigurationCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MyBatisConfig {

    @Bean
    ConfigurationCustomizer mybatisConfigurationCustomizer() {
        // The lambda runs against the configuration during auto-configuration, so the interceptor
        // covers statements from every mapper in it.
        return configuration -> {
            PaginationStatementHandlerInterceptor pInterceptor = new PaginationStatementHandlerInterceptor();
            Properties properties = new Properties();
            properties.setProperty("dialectClass", "com.ohaotian.plugin.db.MySql5Dialect");
            pInterceptor.setProperties(properties);
            configuration.addInterceptor(pInterceptor);
        };
    }

}
