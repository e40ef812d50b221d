/*
 * Reads key/value settings from properties files in the app's assets. Each file is loaded once as
 * UTF-8 and kept in a static map for later lookups. The two-argument methods read
 * config.properties.
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

//读取assect文件夹下的某个文件
public class Utils_ReadAssertFile {
	private static final String configFileName = "config.properties";
	private static HashMap<String, Properties> propertiesMap = null;

	private static Properties getProperties(Context context,String fileName){
		if (propertiesMap == null){
			propertiesMap = new HashMap<String, Properties>();
		}
		
		// A file that fails to open or parse is still cached, as an empty or partly loaded
		// Properties, so it is not retried and its keys read as missing.
		if (propertiesMap.get(fileName) == null){
			Properties p = new Properties();		
			try {
				InputStream is = context.getAssets().open(fileName,AssetManager.ACCESS_BUFFER);
				InputStreamReader isr = new InputStreamReader(is, "UTF-8");
				BufferedReader reader = new BufferedReader(isr);
				p.load(reader);
			} catch (IOException e) {
				e.printStackTrace();
			}
			propertiesMap.put(fileName, p);
		}
		
		return propertiesMap.get(fileName);
	}
	
	public static boolean hasFurther(Context context,String key){
		return hasFurther(context,key , configFileName);
	}
	public static String getValue(Context context,String key){
		return getValue(context,key, configFileName);
	}
	
	
	public static boolean hasFurther(Context context,String key,String fileName){
		boolean hasFurther = false;		
		Properties p = null;
		try{
			p = getProperties(context,fileName);
			if (p != null){
				if(p.get(key)!=null){
					// Only the text true, in any letter case, gives true; a missing key or any
					// other text gives false.
					hasFurther = Boolean.parseBoolean((String)p.get(key));
				} 
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return hasFurther;
	}
	
	/**
	 * Returns the value for key, or an empty string when the key is missing or reading fails.
	 */
	public static String getValue(Context context,String key,String fileName){
		String value = "";		
		Properties p = null;
		try{
			p = getProperties(context,fileName);
			if (p != null){
				if(p.get(key)!=null){
					value = (String)p.get(key);
				} 
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return value;
	}
}
