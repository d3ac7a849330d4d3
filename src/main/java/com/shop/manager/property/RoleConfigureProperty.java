/*
 * Loads the URL patterns that skip permission interception from role.excludePathPatterns; with the
 * empty default, an unset property gives an empty array.
 */
package com.shop.manager.property;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Data
public class RoleConfigureProperty {

    /**
     * 排除权限拦截的URL
     */
    @Value("${role.excludePathPatterns:}")
    private String [] excludePathPatterns;

}
