/*
 * Starts the Spring Boot service, scanning components in this package and in com.crm.rely.backend,
 * JPA entities from that library's table package, MyBatis mappers from dao.mapper, and Feign
 * client interfaces.
 */
package com.shop.manager;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.cloud.netflix.feign.EnableFeignClients;

/**
 * 积分商城后台服务
 */
@SpringBootApplication(scanBasePackages = {"com.shop.manager", "com.crm.rely.backend"})
@EntityScan("com.crm.rely.backend.core.pojo.table")
@MapperScan("com.shop.manager.dao.mapper")
@EnableFeignClients
public class ShopManagerApplication {

    public static void main(String[] args) {
        SpringApplication.run(ShopManagerApplication.class, args);
    }

}
