/*
 * Supplies a Feign encoder that writes form and multipart bodies through SpringFormEncoder and
 * passes every other body to SpringEncoder, which uses the application's HTTP message converters,
 * obtained lazily through the injected ObjectFactory.
 */
package com.shop.manager.configuration;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;

/**
 * Feign客户端编码配置(表单与文件), 只用于声明它的Feign客户端
 */
public class FeignMultipartSupportConfig {

    @Autowired
    private ObjectFactory<HttpMessageConverters> messageConverters;

    @Bean
    public Encoder feignFormEncoder() {
        return new SpringFormEncoder(new SpringEncoder(messageConverters));
    }

}
