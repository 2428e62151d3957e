/*
 * Static helpers for the workout screens: logging, toasts, reading JSON assets, building exercise
 * and diet lists, formatting text, checking the network and opening links. loadExercises takes one
 * entry of a JSON asset array and looks up each listed exercise id through TrackerDatabase, then
 * sets that exercise's duration from the JSON. loadDiet picks its file name from the language
 * stored in Preferences, so Preferences.getInstance must have run first. getWorkoutTitle, which
 * TrackerDatabase calls when it reads review rows, turns a stored key into localized part and
 * level names.
 */
package com.lannoza.buttworkout.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.lannoza.buttworkout.model.Exercise;
import com.lannoza.buttworkout.model.WorkoutPlan;
import com.lannoza.homeworkout.buttworkout.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutUtils {

	public static int dataVersion = 1;
	
	public static boolean enabled = false;
	
	public static void log(String message) {
		// Every message goes to Log.d under one fixed tag.
		Log.d("devuser1", message);
	}
	
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns an empty string when the asset cannot be opened or read; the bytes are decoded with
	 * the platform's default charset.
	 */
	public static String readAsset(Context context, String file) {
		String json = "";
		try {
		    InputStream is = context.getAssets().open(file);

		    int size = is.available();

		    byte[] buffer = new byte[size];

		    is.read(buffer);

		    is.close();

		    json = new String(buffer);
		} catch (IOException ex) {
		    
		}
		return json;
	}
	
	/**
	 * pos indexes the top-level JSON array, and a pos outside it gives an empty list; each item of
	 * the chosen entry's "exercise" array supplies an "exerciseId" string and a "timeRepeat"
	 * value.
	 */
	public static ArrayList<Exercise> loadExercises(Context context, String file, int pos) {
		String json = readAsset(context, file);
		
		ArrayList<Exercise> exercises = new ArrayList<Exercise>();
		try {
			JSONArray arr = new JSONArray(json);
			for (int i = 0; i < arr.length(); i++) {
				// Every index is scanned, but only the one equal to pos is used.
				if (i == pos) {
					JSONArray actions = arr.getJSONObject(i).getJSONArray("exercise");
					for (int j = 0; j < actions.length(); j++) {
						JSONObject action = actions.getJSONObject(j);
						// Integer.parseInt throws NumberFormatException on a non-numeric id, and
						// the catch below does not handle it.
						int id = Integer.parseInt(action.getString("exerciseId"));
						Exercise exercise;
						// The first call here opens the database, copying it from assets if
						// needed.
						exercise = TrackerDatabase.getInstance(context).getExercise(id);
						exercise.setDuration(action.getString("timeRepeat"));
						exercises.add(exercise);
					}
				}
			}
			
		} catch (JSONException | IOException e) {
			// On a JSON or database error, the exercises added so far are still returned.
			e.printStackTrace();
		}
		return exercises;
	}
	
	public static boolean isPlank(String name) {
		// Matching is case-sensitive, so "Plank" and "PLANK" match but "plank" does not.
		return name.contains("Plank") || name.contains("PLANK");
	}
	
	public static String getDaysLeftText(Context context, int daysLeft) {
		// Fills the format specifiers of the string resource with daysLeft.
		String text = String.format(context.getResources().getString(R.string.tv_count_sum_day_left), daysLeft);
		return text;
	}
	
	public static String getDayTitle(Context context, int day) {
		String text = String.format(context.getResources().getString(R.string.tv_title_day), day);
		return text;
	}
	
	public static boolean isNetworkAvailable(Context context) {
	    ConnectivityManager conMgr = (ConnectivityManager) context
	            .getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo gives null when there is no default network, which leads to false.
	    NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

	    if (activeNetwork != null && activeNetwork.isConnected()) {
	        return true;
	    }
	    return false;
	}
	
	public static void openUrl(Context context, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// NEW_TASK lets the activity start from a context that is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If startActivity throws, for example because no app can open the link, the exception
			// is swallowed and nothing happens.
			context.startActivity(intent);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Index 0 holds an empty string, so links start at index 1; some links appear at more than one
	 * index.
	 */
	public static String[] youtubeLinks = {
			"",
			"https://www.youtube.com/watch?v=l4kQd9eWclE", 
			"https://www.youtube.com/watch?v=jDwoBqPH0jk", 
			"https://www.youtube.com/watch?v=pSHjTRCQxIw", 
			"https://www.youtube.com/watch?v=hyv14e2QDq0",
			"https://www.youtube.com/watch?v=Tm1QxM9lehY", 
			"https://www.youtube.com/watch?v=3fDjzzfovZE", 
			"https://www.youtube.com/watch?v=mZfZcCTQVDw", 
			"https://www.youtube.com/watch?v=1we3bh9uhqY", 
			"https://www.youtube.com/watch?v=Aa6zdmje-c4", 
			"https://www.youtube.com/watch?v=zL0YEtJulBs", 
			"https://www.youtube.com/watch?v=NCStg202rLU", 
			"https://www.youtube.com/watch?v=DyeZM-_VnRc", 
			"https://www.youtube.com/watch?v=mK_VURuFYyQ", 
			"https://www.youtube.com/watch?v=nYJNZwm1tPY", 
			"https://www.youtube.com/watch?v=yDSMdd8hiFg", 
			"https://www.youtube.com/watch?v=tE_CXIZvpF8", 
			"https://www.youtube.com/watch?v=a6YHbXD2XlU", 
			"https://www.youtube.com/watch?v=tKjcgfu44sI", 
			"https://www.youtube.com/watch?v=ay-MtjfYtwo", 
			"https://www.youtube.com/watch?v=Eh00_rniF8E", 
			"https://www.youtube.com/watch?v=xDpB8pWEjhk", 
			"https://www.youtube.com/watch?v=zCG7YcjggVo", 
			"https://www.youtube.com/watch?v=iu3VptPuikY", 
			"https://www.youtube.com/watch?v=Z2n58m2i4jg", 
			"https://www.youtube.com/watch?v=B78GwfC-87Y", 
			"https://www.youtube.com/watch?v=JZQA08SlJnM", 
			"https://www.youtube.com/watch?v=MUKzbODTURg", 
			"https://www.youtube.com/watch?v=Z0bRiVhnO8Q", 
			"https://www.youtube.com/watch?v=Tm1QxM9lehY", 
			"https://www.youtube.com/watch?v=J0DnG1_S92I", 
			"https://www.youtube.com/watch?v=2V5NipAulKY", 
			"https://www.youtube.com/watch?v=2V5NipAulKY", 
			"https://www.youtube.com/watch?v=kMFv3Alg-Gc", 
			"https://www.youtube.com/watch?v=eoTbWLUFqRg", 
			"https://www.youtube.com/watch?v=Tm1QxM9lehY", 
			"https://www.youtube.com/watch?v=M5MKJ4T4e2k", 
			"https://m.youtube.com/watch?v=iJsqhnRvAVE", 
			"https://m.youtube.com/watch?v=iJsqhnRvAVE", 
			"https://www.youtube.com/watch?v=SKPab2YC8BE", 
			"https://www.youtube.com/watch?v=gijGpRSA9FI", 
			"https://www.youtube.com/watch?v=kvV6Mfchga4", 
			"https://www.youtube.com/watch?v=0CZLos-i1PM", 
			"https://www.youtube.com/watch?v=0_bTYQCxgMg",
			"https://www.youtube.com/watch?v=0_bTYQCxgMg",
			"https://www.youtube.com/watch?v=DYONORexgpY", 
			"https://www.youtube.com/watch?v=nBLy1IGtSJ8", 
			"https://www.youtube.com/watch?v=SJ1Xuz9D-ZQ", 
			"https://www.youtube.com/watch?v=NCStg202rLU", 
			"https://www.youtube.com/watch?v=SJ1Xuz9D-ZQ", 
			"https://www.youtube.com/watch?v=La3xYT8MGks",
			"https://www.youtube.com/watch?v=La3xYT8MGks",
			"https://www.youtube.com/watch?v=yxNSqAS4sm4",
			"https://www.youtube.com/watch?v=zUT-V36Il-s", 
			"https://www.youtube.com/watch?v=Ay0fhfp-k7Q", 
			"https://www.youtube.com/watch?v=hdiRghh0BTg", 
			"https://www.youtube.com/watch?v=QWgISh-t4W0", 
			"https://www.youtube.com/watch?v=45YVKSQN88E", 
			"https://www.youtube.com/watch?v=jgh6sGwtTwk", 
			"https://www.youtube.com/watch?v=E5pYxyAYGz0", 
			"https://www.youtube.com/watch?v=CYWmz3Zxr8s", 
			"https://www.youtube.com/watch?v=6KPD7Mr7Yjk", 
			"https://www.youtube.com/watch?v=Gw2DNZcXgXM", 
			"https://www.youtube.com/watch?v=s3Mppxwx1o8", 
			"https://www.youtube.com/watch?v=eG0kbjDAM68", 
			"https://www.youtube.com/watch?v=gNywcYw-YSM", 
			"https://www.youtube.com/watch?v=YI4WVmBiqvE", 
			"https://www.youtube.com/watch?v=a00N2M7I1_o", 
			"https://www.youtube.com/watch?v=ztpXZm7Dv80", 
			"https://www.youtube.com/watch?v=3K8T3JSA2H8", 
			
	};
	
	/**
	 * Each element of "diet" needs all five meal arrays. A missing one throws JSONException, which
	 * ends parsing and returns the days read so far; the loop index i, counting from 0, becomes
	 * each WorkoutPlan's first argument.
	 */
	public static ArrayList<WorkoutPlan> loadDiet(Context context, int pos) {
		String file = dietFileName(pos);
		ArrayList<WorkoutPlan> plans = new ArrayList<WorkoutPlan>();
		String json = readAsset(context, file);
		try {
			JSONObject object = new JSONObject(json);
			JSONArray dietDays = object.getJSONArray("diet");

			for (int i = 0; i < dietDays.length(); i++) {
				JSONObject day = dietDays.getJSONObject(i);

				JSONArray meal1Array = day.getJSONArray("breakfast");
				JSONArray meal2Array = day.getJSONArray("second_breakfast");
				JSONArray meal3Array = day.getJSONArray("lunch");
				JSONArray meal4Array = day.getJSONArray("afternoon_snack");
				JSONArray meal5Array = day.getJSONArray("dinner");
				String[] meal1 = parseStringArray(meal1Array);
				String[] meal2 = parseStringArray(meal2Array);
				String[] meal3 = parseStringArray(meal3Array);
				String[] meal4 = parseStringArray(meal4Array);
				String[] meal5 = parseStringArray(meal5Array);

				plans.add(new WorkoutPlan(i, meal1, meal2, meal3, meal4, meal5));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return plans;
	}
	
	private static String dietFileName(int pos) {
		// With language "en", pos 1 gives "diet_en.json" and any other pos gives
		// "diet_vega_en.json".
		if (pos == 1) {
			return "diet_" + Preferences.getLanguage() + ".json";
		} else {
			return "diet_vega_" + Preferences.getLanguage() + ".json";
		}
	}
	
	public static String[] parseStringArray(JSONArray jsonArray)
			throws JSONException {

		// Keeps the array's order; getString converts each non-string element to its text form.
		int size = jsonArray.length();
		String[] strs = new String[size];
		for (int i = 0; i < size; i++) {
			strs[i] = jsonArray.getString(i);
		}
		return strs;

	}
	
	public static String formatDuration(long timeInMl) {
		// Example: 3 725 000 ms gives sec 3725, second 5, minute 62 % 60 = 2 and hour 1, so
		// "1:02:05"; hours wrap at 24, so 90 000 000 ms shows hour 1.
		long sec = timeInMl/1000;
		long second = sec%60;
		long minute = sec/60%60;
		long hour = sec/3600%24;
		String time = String.format("%d:%02d:%02d", hour, minute, second);
		return time;
	}
	public static String getWorkoutTitle(Context context, String workoutKey) {
		String part = "";
		// The first part found wins, in the order abs, arm, body, plan, leg; a key that contains
		// none leaves part empty.
		if (workoutKey.contains("abs")) {
			part = context.getResources().getString(R.string.tv_abs_workout);
		} else if (workoutKey.contains("arm")) {
			part = context.getResources().getString(R.string.tv_arm_workout);
		} else if (workoutKey.contains("body")) {
			part = context.getResources().getString(R.string.tv_full_body_workout);
		} else if (workoutKey.contains("plan")) {
			part = context.getResources().getString(R.string.tv_butt_workout);
		} else if (workoutKey.contains("leg")) {
			part = context.getResources().getString(R.string.tv_leg_workout);
		}
		String level = "";
		// The first digit found from 1 to 6 picks the level: 1 and 2 give beginner, 3 and 4 inter,
		// 5 and 6 advance; for example, "leg_5" gives the leg title followed by the advance level.
		if (workoutKey.contains("1")) {
			level = context.getResources().getString(R.string.challenge_plan_level_beginner);
		} else if (workoutKey.contains("2")) {
			level = context.getResources().getString(R.string.challenge_plan_level_beginner);
		} else if (workoutKey.contains("3")) {
			level = context.getResources().getString(R.string.challenge_plan_level_inter);
		} else if (workoutKey.contains("4")) {
			level = context.getResources().getString(R.string.challenge_plan_level_inter);
		} else if (workoutKey.contains("5")) {
			level = context.getResources().getString(R.string.challenge_plan_level_advance);
		} else if (workoutKey.contains("6")) {
			level = context.getResources().getString(R.string.challenge_plan_level_advance);
		}
		
		// The space is always added, so a key matching nothing returns a single space.
		return part + " " + level;
	}
}
