/*
 * Calls the hidden android.os.SystemProperties class through reflection to set and read system
 * properties. Any reflective failure is caught and its stack trace printed, and reads then return
 * the caller's default.
 */
package com.zalvira.blue.Utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemPropertiesReflect {
	private static final String TAG = "SystemPropertiesReflect";

	public static void set(String key, String value){
		// A null or empty value is refused, with a printed stack trace, before any reflective call
		// is made.
		if (TextUtils.isEmpty(value)){
			new Exception("SystemProperties cannot set empty value.").printStackTrace();
			return;
		}
		try {
			Class c = Class.forName("android.os.SystemProperties");
			Method set = c.getMethod("set", String.class, String.class);
			// Passes the Class object as receiver, which reflection ignores when invoking a static
			// method.
			set.invoke(c, key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getString(String key,String def){
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class,String.class);
			// The hidden get returns def itself when the property is unset.
			return (String) get.invoke(c, key,def);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return def;
	}
	
	public static boolean getBoolean(String key,boolean def){
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("getBoolean", String.class,boolean.class);
			// Unboxes the Boolean returned by the reflective call.
			return (Boolean) get.invoke(c, key,def);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return def;
	}
}
