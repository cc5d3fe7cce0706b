// Replacement of the outside cloud configuration holder (only injected, holds no settings here).
package com.lc.ibps.cloud.redis.config;

import org.springframework.stereotype.Component;

@Component
public class AppConfig {
}
