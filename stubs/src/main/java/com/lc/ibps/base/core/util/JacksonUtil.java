// Replacement of the outside framework class: JSON to objects with Jackson.
package com.lc.ibps.base.core.util;

import java.util.List;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.base.core.exception.BaseException;

public class JacksonUtil {
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static <T> T getDTO(String json, Class<T> type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (JsonProcessingException e) {
			throw new BaseException(e);
		}
	}

	/** Reads a JSON array into a list of type. */
	public static <T> List<T> getDTOList(String json, Class<T> type) {
		try {
			return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
		} catch (JsonProcessingException e) {
			throw new BaseException(e);
		}
	}

	/** True unless the text is a JSON object: arrays, scalars, blank and malformed text all count. */
	public static boolean isNotJsonObject(String json) {
		if (json == null || json.isBlank()) {
			return true;
		}
		try {
			return !MAPPER.readTree(json).isObject();
		} catch (JsonProcessingException e) {
			return true;
		}
	}
}
