/*
 * Starts the Spring Boot message centre and scans the dao package for MyBatis mapper interfaces.
 */
package com.zenronix.notify.unc;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 消息中心启动类
 */
@SpringBootApplication
@MapperScan("com.zenronix.notify.unc.dao")
public class UncApplication {

    public static void main(String[] args) {
        SpringApplication.run(UncApplication.class, args);
    }
}
