/*
 * Holds one Jackson ObjectMapper, shared by JsonHelper and JsonWriter, that is configured to
 * ignore unknown JSON properties instead of failing.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonMapper {
	static final ObjectMapper mapper = new ObjectMapper();

	static {
		mapper.getDeserializationConfig();
		mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
	}

	public static ObjectMapper getMapper() {
		return mapper;
	}
}
