package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JsonHelper {
	final ObjectMapper mapper = JsonMapper.getMapper();

	public static <T> List<T> parseList(String json, Class<T> clazzT)
			throws ApiException {
		return parseListWithMapper(JsonMapper.getMapper(), json, clazzT);
	}

	/**
	 * Null or empty input is not parsed and throws ApiException, the same as a parse failure; null
	 * is never returned.
	 */
	public static <T> List<T> parseListWithMapper(
			ObjectMapper mapper, String json,
			Class<T> clazzT) throws ApiException {
		try {
			if (json != null && json.length() > 0) {
				JavaType listType = TypeFactory.defaultInstance()
						.constructCollectionType(ArrayList.class, clazzT);
				List<T> rtn = mapper.readValue(json, listType);
				return rtn;
			}
		} catch (IOException e) {
			ApiException ex = new ApiException("get array from " + json);
			throw ex;
		} catch (Throwable ex) {
			ApiException ae = new ApiException("parser json failed : "
					+ ex.getMessage());
			throw ae;
		}
		ApiException ex = new ApiException("get array from " + json);
		throw ex;
	}

	public <T> List<T> parseListUsingField(String json, Class<T> clazzT)
			throws ApiException {
		return parseListWithMapper(mapper, json, clazzT);
	}

	public <T, V> Map<T, V> parseMap(String json, Class<T> clazzT,
			Class<V> clazzV) throws ApiException {
		return parseMapWithMapper(mapper, json, clazzT, clazzV);
	}

	/**
	 * Keys are read into a TreeMap, so they come back in sorted order and must be Comparable.
	 */
	public static <T, V> Map<T, V> parseMapWithMapper(
			ObjectMapper mapper, String json,
			Class<T> clazzT, Class<V> clazzV) throws ApiException {
		try {
			if (json != null && json.length() > 0) {
				// Use TreeMap
				JavaType mapType = TypeFactory
						.defaultInstance()
						.constructMapType(
								TreeMap.class,
								clazzT, clazzV);
				Map<T, V> rtn = mapper.readValue(json, mapType);
				return rtn;
			}
		} catch (IOException e) {
			ApiException ex = new ApiException("get map from " + json);
			throw ex;
		} catch (Throwable ex) {
			ApiException ae = new ApiException("parser json failed : "
					+ ex.getMessage());
			throw ae;
		}
		ApiException ex = new ApiException("get map from " + json);
		throw ex;

	}

	public static <T> HashSet<T> parseHashSetWithMapper(
			ObjectMapper mapper, String json,
			Class<T> clazzT) throws ApiException {
		try {
			if (json != null && json.length() > 0) {
				JavaType hashType = TypeFactory.defaultInstance()
						.constructCollectionType(HashSet.class, clazzT);
				HashSet<T> rtn = mapper.readValue(json, hashType);
				return rtn;
			}
		} catch (IOException e) {
			ApiException ex = new ApiException("get hashSet from " + json);
			throw ex;
		} catch (Throwable ex) {
			ApiException ae = new ApiException("parser json failed : "
					+ ex.getMessage());
			throw ae;
		}
		ApiException ex = new ApiException("get hashSet from " + json);
		throw ex;
	}

	public <T> HashSet<T> parseHashSet(String json, Class<T> clazzT)
			throws ApiException {
		return parseHashSetWithMapper(mapper, json, clazzT);
	}
	
	public static <T> T parseObject(String json, Class<T> clazz)
			throws ApiException {
		return parseObjectWithMapper(JsonMapper.getMapper(), json, clazz);
	}

	public static <T> T parseObjectWithMapper(
			ObjectMapper mapper, String json,
			Class<T> clazz) throws ApiException {
		try {
			// Only text starting with "{" is parsed, so a JSON array or text with leading
			// whitespace is rejected with a busy message.
			if (json != null && json.length() > 0) {
				if (json.startsWith("{")) {
					T rtn = mapper.readValue(json, clazz);
					return rtn;
				} else {
					throw new ApiException("系统忙，请稍候再试");
				}
			}
		} catch (Exception ex) {
			ApiException ae = new ApiException(ex.getMessage());
			throw ae;
		} catch (Throwable ex) {
			ApiException ae = new ApiException(ex.getMessage());
			throw ae;
		}
		// Reached only for null or empty input; it throws with an empty message.
		ApiException ex = new ApiException("");
		throw ex;
	}

	public <T> T parseObjectUsingField(String json, Class<T> clazz) throws ApiException {
		return parseObjectWithMapper(mapper, json, clazz);
	}
	
	/**
	 * Unlike the Jackson methods, this returns null for empty or malformed input instead of
	 * throwing.
	 */
	public JSONObject parseJsonObject(String json) {
		if (json != null && json.length() > 0) {
			try {
				JSONObject obj = NBSJSONObjectInstrumentation.init(json);
				return obj;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns null for empty or malformed input, so callers must check the result.
	 */
	public JSONArray parseJsonArray(String json) {
		if (json != null && json.length() > 0) {
			try {
				JSONArray arr = NBSJSONArrayInstrumentation.init(json);
				return arr;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
