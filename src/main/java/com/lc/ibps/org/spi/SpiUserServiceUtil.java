/*
 * Caches the chosen SpiUserService in a static field on the first call to load. load is
 * synchronized, so concurrent first calls scan ServiceLoader once, and later calls return the
 * cached instance without rescanning.
 */
package com.lc.ibps.org.spi;

import com.lc.ibps.org.spi.impl.DefaultSpiUserService;

import java.util.ServiceLoader;

/**
 * 取用中的 SpiUserService：类路径上（ServiceLoader）第一个非默认的实现，没有时为 DefaultSpiUserService。
 */
public final class SpiUserServiceUtil {
	private static SpiUserService service;

	private SpiUserServiceUtil() {
	}

	public static synchronized SpiUserService load() {
		if (service == null) {
			service = new DefaultSpiUserService();
			for (SpiUserService candidate : ServiceLoader.load(SpiUserService.class)) {
				if (!candidate.isDefault()) {
					service = candidate;
					break;
				}
			}
		}
		return service;
	}
}
