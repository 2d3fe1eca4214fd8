/*
 * Serializes any non-null object to a JSON string with the shared JsonMapper instance. Both null
 * input and Jackson processing errors surface as ApiException2.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonWriter {

	static final ObjectMapper mapper = JsonMapper.getMapper();

	public static <T> String toJson(T obj) throws ApiException2 {
		if (obj == null) {
			throw new ApiException2("format null object");
		} else {
			try {
				return mapper.writeValueAsString(obj);
			} catch (JsonProcessingException e) {
				throw new ApiException2(e);
			} 
		}
	}
}
