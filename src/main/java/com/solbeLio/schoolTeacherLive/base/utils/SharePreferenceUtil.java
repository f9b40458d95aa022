/*
 * Wraps a single SharedPreferences file named ZqwLive, held in static fields together with one
 * shared editor. Either init() or the constructor must run before any get or put; otherwise sp and
 * editor are null and those calls throw. Every put commits synchronously and returns whether the
 * commit succeeded.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.content.SharedPreferences;

import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;

import java.util.Set;

public class SharePreferenceUtil {
	private static final String SP_NAME="ZqwLive";

	private static SharedPreferences sp;
	private static SharedPreferences.Editor editor;
	/**
	 * Unlike init(), the constructor reassigns sp and editor every time it is called. Mode 0 is
	 * private mode.
	 */
	public SharePreferenceUtil() {
		//单例的本地存储
		sp= ZqwApplication.getInstance().getSharedPreferences(SP_NAME,0);
		editor=sp.edit();
		
	}
	
	public static void init() {
		// Repeated init calls keep the first instance and editor.
		if (sp==null) {
			sp= ZqwApplication.getInstance().getSharedPreferences(SP_NAME,0);
			editor=sp.edit();
		}
	}
	
	/**
	 * Before initialization, editor is null and this call does nothing. Otherwise it removes every
	 * key in the file.
	 */
	public static void cleanAllDada(){
		if (editor!=null) {
			editor.clear();
			editor.commit();
		}
	}

	public static boolean putString(String key,String value){
		editor.putString(key,value);
		return editor.commit();
	}
	
	public static String getString(String key){
		// A missing key yields null.
		return sp.getString(key,null);
	}
	public static String getString(String key,String def){
		return sp.getString(key,def);
	}

	public static boolean putSet(String key,Set<String> set){
		editor.putStringSet(key,set);
		return editor.commit();
	}
	
	public static Set<String> getSet(String key){
		return sp.getStringSet(key,null);
	}
	
	public static boolean putBoolean(String key,boolean value){
		editor.putBoolean(key,value);
		return editor.commit();
	}
	
	/**
	 * A missing key yields false.
	 */
	public static boolean getBoolean(String key){
		return sp.getBoolean(key,false);
	}
	
	public static boolean putInt(String key,int value){
		editor.putInt(key,value);
		return editor.commit();
	}
	
	public static int getInt(String key, int def){
		return sp.getInt(key,def);
	}
	
	public static boolean putFloat(String key,float value){
		editor.putFloat(key,value);
		return editor.commit();
	}
	
	public static float getFloat(String key, float def){
		return sp.getFloat(key,def);
	}
	
	public static boolean putLong(String key,long value){
		editor.putLong(key,value);
		return editor.commit();
	}
	
	public static long getLong(String key, long def){
		return sp.getLong(key,def);
	}
	
	public static boolean getBoolean(String key, boolean def){
		return sp.getBoolean(key,def);
	}

	public static boolean contains(String key){
		return sp.contains(key);
	}

}
