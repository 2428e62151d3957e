/*
 * Keeps app settings (language, sound flag, text-to-speech flag) in one private SharedPreferences
 * file. The static getters read from the shared preferences field, and the static setters write
 * through the shared editor, committing each change at once. Every method except getInstance
 * relies on a first getInstance call to fill the static context, preferences and editor fields.
 */
package com.lannoza.buttworkout.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	private static Preferences instance;
	private static Context context;
	
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;
	
	private Preferences(Context context) {
		Preferences.context = context;
		preferences = context.getSharedPreferences("my_butt_workout_preferences", Context.MODE_PRIVATE);
	    editor = preferences.edit();
	}
	
	/**
	 * Only the first call builds the instance and fills the static fields; later calls keep the
	 * first context even when given another one.
	 */
	public static Preferences getInstance(Context context){
		if(instance == null){
			instance = new Preferences(context);
		}
		return null;
	}

	public static String getLanguage() {
		// Falls back to "en" until a language is stored; dietFileName in WorkoutUtils builds asset
		// names from this value.
		String lang = preferences.getString("default_language", "en");
		return lang;
	}

	public static void setLanguage(String lang) {
		
		if (preferences == null) {
			preferences = context.getSharedPreferences("default_language", Context.MODE_PRIVATE);
		}
		
		if (editor == null) {
			editor = preferences.edit();
		}
		
		editor.putString("default_language", lang);
		editor.commit();
	}
	
	public static void setSoundEnabled(boolean enable){
		editor.putBoolean("is_sound_enable", enable);
		editor.commit();
	}
	
	public static boolean isSoundEnabled(){
		// Sound counts as on until it is set to false; text-to-speech below works the same way.
		boolean soundEnabled = preferences.getBoolean("is_sound_enable", true);
		return soundEnabled;
	}
	
	public static void setTtsEnabled(boolean enable){
		editor.putBoolean("is_tts_enable", enable);
		editor.commit();
	}
	
	public static boolean isTtsEnabled(){
		boolean ttsEnabled = preferences.getBoolean("is_tts_enable", true);
		return ttsEnabled;
	}
		
}
