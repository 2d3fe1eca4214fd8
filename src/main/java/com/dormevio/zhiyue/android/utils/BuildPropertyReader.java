/*
 * Loads the system partition's build.prop into a Properties table once, when load() constructs the
 * reader, and answers key lookups from it with a caller-supplied fallback; an unreadable file
 * makes load() throw IOException.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reader of properties mapping to build.prop
 */
public class BuildPropertyReader {
	
	private final Properties props = new Properties();
	
	private BuildPropertyReader() throws IOException{
		props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
	}
	
	public String getProperty(String key, String defaultValue) { 
		return props.getProperty(key,defaultValue); 
	}
	
	
	public static BuildPropertyReader load() throws IOException {
		return new BuildPropertyReader();
	}
}
