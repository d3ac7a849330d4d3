/*
 * Binds the web.* configuration properties into one Spring bean holding the front path, upload
 * location, allowed upload types and size limits.
 */
package com.shop.manager.property;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "web")
@Data
public class WebStaticsProperty {

	private String frontPath;
	private String uploadFile;
	private String[] webUploadVideo;
	private String[] webUploadImage;
	private long webImageMax;
	private long webVideoMax;

	/**
	 * This is boxed, so it stays null when unset, while the primitive limits default to 0.
	 */
	private Long maxSize;

}
