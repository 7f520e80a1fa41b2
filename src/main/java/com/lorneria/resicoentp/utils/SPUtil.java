/*
 * Reads and writes app settings in one SharedPreferences file named after the package plus
 * _preferences. saveData and getData store any Serializable value as Base64 text of its
 * Java-serialized bytes. setSP and getSP store the five primitive kinds natively, choosing the
 * type from the value or default passed in. The other writers go through SharedPreferencesCompat,
 * which uses apply when the Editor offers it and commit otherwise. A value must be read back by
 * the pair that wrote it, since the two pairs store different forms.
 */
package com.lorneria.resicoentp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lorneria.resicoentp.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtil {

	public static <T> void saveData(Context context, String key, T value) {
		SharedPreferences mSharedPreferences = App.getApp().getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		// Non-Serializable values are not written; an exception is created and caught only to
		// print a stack trace, and the call returns normally.
		if (value instanceof Serializable) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream os;
			try {
				os = new ObjectOutputStream(baos);
				os.writeObject(value);
				String stringData = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
				editor.putString(key, stringData);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				throw new Exception("value must implements Serializable");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T getData(Context context, String key, T defValue) {
		// A missing key yields an empty string, which decodes to zero bytes; the ObjectInputStream
		// constructor then cannot read its header, and the catch leaves defValue as the result.
		String stringData = App.getApp().getSharedPreferences(getSpName(context), Context.MODE_PRIVATE).getString(key, "");
		byte[] mobileBytes = Base64.decode(stringData.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
		ObjectInputStream ois;
		Object retValue = defValue;
		try {
			ois = new ObjectInputStream(bais);
			retValue = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cast is unchecked, so a stored object of another type only shows up as an error
		// where the caller uses the result.
		return (T) retValue;
	}


	private static String getSpName(Context context) {
		return context.getPackageName() + "_preferences";
	}

	public static void setSP(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Any type other than the five above is stored as its toString text, which getSP
			// cannot return in the original type.
			editor.putString(key, object.toString());
		}

		SharedPreferencesCompat.apply(editor);

	}

	public static Object getSP(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
		// The default decides which typed getter runs; a null default or any other type returns
		// null without reading the key.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		} else {
			return null;
		}
	}

	public static void removeSP(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		SharedPreferencesCompat.apply(editor);
	}

	public static void clearAllSP(Context context) {
		SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Clears every key in this file, including values written by saveData.
		editor.clear();
		SharedPreferencesCompat.apply(editor);

		//移除极光Alias 用于消息推送
        JpushAliasUtil jpushAliasUtil = new JpushAliasUtil(context);
        jpushAliasUtil.removeAlias();
	}

	public static boolean contains(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	public static Map<String, ?> getAllKeyValue(Context context) {
		SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
		return sp.getAll();
	}

	private static class SharedPreferencesCompat {
		/**
		 * Resolved once, when the nested class is first used; null means the Editor has no apply
		 * method, so every write falls back to commit.
		 */
		private static final Method sApplyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				@SuppressWarnings("rawtypes")
				Class cls = SharedPreferences.Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			return null;
		}

		public static void apply(SharedPreferences.Editor editor) {
			try {
				if (sApplyMethod != null) {
					sApplyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			// Reached when no apply method was found or invoking it threw; commit then writes the
			// edit synchronously.
			editor.commit();
		}
	}

}
