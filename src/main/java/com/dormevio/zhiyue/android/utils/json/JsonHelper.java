/*
 * Converts JSON text with Jackson into typed lists, maps, sets and objects, and into org.json
 * objects through the NetworkBench instrumentation wrappers. The static methods use the shared
 * mapper from JsonMapper. The instance methods pass the field mapper, the same object, to the same
 * static workers. The typed parsers turn null or empty input and parse errors into an
 * ApiException, while the org.json parsers return null instead.
 */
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
	/**
	 * This is the same instance the static methods get from JsonMapper.getMapper, so both paths
	 * behave alike.
	 */
	final ObjectMapper mapper = JsonMapper.getMapper();

	public static <T> List<T> parseList(String json, Class<T> clazzT)
			throws ApiException {
		return parseListWithMapper(JsonMapper.getMapper(), json, clazzT);
	}

	public static <T> List<T> parseListWithMapper(
			ObjectMapper mapper, String json,
			Class<T> clazzT) throws ApiException {
		try {
			// Null or empty input skips the try block and reaches the throw at the end, so an
			// ApiException is raised rather than null being returned. The text "[]" still yields
			// an empty list.
			if (json != null && json.length() > 0) {
				// Building an ArrayList-of-clazzT type lets Jackson create clazzT elements despite
				// erasure, instead of generic maps.
				JavaType listType = TypeFactory.defaultInstance()
						.constructCollectionType(ArrayList.class, clazzT);
				return mapper.readValue(json, listType);
			}
		} catch (IOException e) {
			// Jackson's parse and mapping errors are IOExceptions, so they land here with the raw
			// JSON in the message. Any other throwable is rewrapped with its own message.
			throw new ApiException("get array from " + json);
		} catch (Throwable ex) {
			throw new ApiException("parser json failed : "
					+ ex.getMessage());
		}
		throw new ApiException("get array from " + json);
	}

	public <T> List<T> parseListUsingField(String json, Class<T> clazzT)
			throws ApiException {
		return parseListWithMapper(mapper, json, clazzT);
	}

	public <T, V> Map<T, V> parseMap(String json, Class<T> clazzT,
			Class<V> clazzV) throws ApiException {
		return parseMapWithMapper(mapper, json, clazzT, clazzV);
	}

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
				// TreeMap uses natural key ordering, so clazzT keys must be Comparable. A
				// ClassCastException from a non-comparable key is caught by the Throwable branch.
				return mapper.readValue(json, mapType);
			}
		} catch (IOException e) {
			throw new ApiException("get map from " + json);
		} catch (Throwable ex) {
			throw new ApiException("parser json failed : "
					+ ex.getMessage());
		}
		throw new ApiException("get map from " + json);

	}

	public static <T> HashSet<T> parseHashSetWithMapper(
			ObjectMapper mapper, String json,
			Class<T> clazzT) throws ApiException {
		try {
			if (json != null && json.length() > 0) {
				JavaType hashType = TypeFactory.defaultInstance()
						.constructCollectionType(HashSet.class, clazzT);
				return mapper.readValue(json, hashType);
			}
		} catch (IOException e) {
			throw new ApiException("get hashSet from " + json);
		} catch (Throwable ex) {
			throw new ApiException("parser json failed : "
					+ ex.getMessage());
		}
		throw new ApiException("get hashSet from " + json);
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
			if (json != null && json.length() > 0) {
				// Only text beginning with "{" is parsed, so a JSON array or leading whitespace is
				// rejected. The exception thrown here is caught by the handlers below and
				// rewrapped with the same message.
				if (json.startsWith("{")) {
					return mapper.readValue(json, clazz);
				} else {
					throw new ApiException("系统忙，请稍候再试");
				}
			}
		} catch (Exception ex) {
			throw new ApiException(ex.getMessage());
		} catch (Throwable ex) {
			throw new ApiException(ex.getMessage());
		}
		// This is reached only for null or empty input and yields an ApiException with an empty
		// message.
		throw new ApiException("");
	}

	public <T> T parseObjectUsingField(String json, Class<T> clazz) throws ApiException {
		return parseObjectWithMapper(mapper, json, clazz);
	}
	
	public JSONObject parseJsonObject(String json) {
		// Null, empty or malformed input returns null. The JSONException is printed, not rethrown.
		if (json != null && json.length() > 0) {
			try {
				return NBSJSONObjectInstrumentation.init(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public JSONArray parseJsonArray(String json) {
		if (json != null && json.length() > 0) {
			try {
				return NBSJSONArrayInstrumentation.init(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
