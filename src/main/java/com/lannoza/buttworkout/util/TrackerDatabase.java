/*
 * Opens a prebuilt SQLite database copied from the app's assets and serves exercise lookups,
 * weight records and workout review rows from it. When no file exists in the app's database
 * folder, the constructor copies the asset there, then opens it read-write into the database field
 * that every query method uses. Query methods share one cursor field, which is replaced on each
 * query and closed after its rows are read. The helper's create and upgrade callbacks are empty,
 * so the tables come only from the copied asset.
 */
package com.lannoza.buttworkout.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.lannoza.buttworkout.model.Exercise;
import com.lannoza.buttworkout.model.MeasureRecord;
import com.lannoza.buttworkout.model.Workout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TrackerDatabase extends SQLiteOpenHelper {

	private static String DB_NAME = "my_db.db";
	private SQLiteDatabase database;
	private Cursor cursor;
	private Context context;

	private static TrackerDatabase instance = null;

	/**
	 * Creates one shared instance lazily; the context passed on the first call is the one all
	 * later callers use.
	 */
	public static TrackerDatabase getInstance(Context context) throws IOException {
		if (instance == null) {
			instance = new TrackerDatabase(context);
		}
		return instance;
	}
	public static TrackerDatabase getInstanceQuietly(Context context) {
		if (instance == null) {
			instance = new TrackerDatabase(context);
		}
		return null;
	}

	/**
	 * The existence check only looks for the file, so any file already at that path is opened as
	 * is and never replaced by the asset.
	 */
	public TrackerDatabase(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		if (databaseExists()) {
			openDatabase();
		} else {
			ensureDatabase();
			openDatabase();
		}
	}

	public void ensureDatabase() {
		if (databaseExists()) {
			WorkoutUtils.log(" Database exists.");
		} else {
			// Lets the helper create the database file and its folder first, so the
			// FileOutputStream in copyDatabase has a path to write to.
			getReadableDatabase();
			try {
				copyDatabase();
			} catch (IOException e) {
				// An IOException becomes an Error, which callers of getInstance are not made to
				// catch.
				throw new Error("Error copying database");
			}
		}
	}

	private boolean databaseExists() {
		boolean exists = false;
		try {
			// Looks at the path under the app's own database folder; the result is false until the
			// asset has been copied there.
			exists = context.getDatabasePath(DB_NAME).exists();
		} catch (SQLiteException e) {
			WorkoutUtils.log("Database doesn't exist");
		}
		return exists;
	}

	private void copyDatabase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = context.getDatabasePath(DB_NAME).getPath();
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// The loop ends when read returns -1 at the end of the stream, or 0.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void openDatabase() {
		String path = context.getDatabasePath(DB_NAME).getPath();
		// The file is opened directly rather than through getWritableDatabase, so the helper's
		// version handling never runs on this handle.
		database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// Closes the handle opened directly here, then the one the helper itself holds.
		if (database != null) database.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public Exercise getExercise(int id) {
		Exercise exercise = null;

		// Only the first matching row is read; its columns 1, 2, 5 and 3 are passed to the
		// Exercise constructor in that order.
		String selectQuery = "SELECT * FROM tbl_exercises WHERE actionId = " + id;
		this.cursor = database.rawQuery(selectQuery, null);
		if (this.cursor != null) {
			this.cursor.moveToFirst();

			exercise = new Exercise(cursor.getInt(1), cursor.getString(2), cursor.getString(5),
					cursor.getString(3));
			this.cursor.close();
		}

		return exercise;
	} // exercise

	/*
	 * Add a workout of a day and its duration
	 */
	public void addWorkoutReview(String today, String challengePath,
			int dayInChallenge, int duration) {
		// The day and challenge path are bound as parameters, and the two numbers are written into
		// the SQL text as quoted literals; for example, day 3 and duration 420 give VALUES (?, ?,
		// '3', '420').
		String query = "INSERT INTO tbl_workout_review_in_day (day_in_calendar, "
				+ "challenge_path, day_in_challenge, time_to_finish) " + "VALUES (?, ?, '"
				+ dayInChallenge + "', '"
				+ duration + "')";
		WorkoutUtils.log("query : " + query);
		database.execSQL(query, new Object[] { today, challengePath });
	} // add workout review

	/*
	 * Add weight of a day
	 */
	public void addWeight(String today, float weight) {
		// The float's text form goes into the statement; for example, 62.5 gives VALUES (?, 62.5).
		String query = "INSERT INTO tbl_weight_tracker (day_in_calendar, weight) "
				+ "VALUES (?, " + weight + ")";
		WorkoutUtils.log("query : " + query);
		database.execSQL(query, new Object[] { today });
	} // save weight

	/*
	 * Update today weight  
	 */
	public void updateWeight(String today, float weight) {
		// Changes every row for that day and inserts nothing when no row matches, so callers
		// choose between this and addWeight.
		String query = "UPDATE tbl_weight_tracker SET weight = '" + weight + "' WHERE day_in_calendar = ?";
		WorkoutUtils.log("query : " + query);
		database.execSQL(query, new Object[] { today });
	} // save weight

	/*
	 * Get weights of this month
	 */
	public ArrayList<MeasureRecord> getWeights(String month) {
		ArrayList<MeasureRecord> weightRecords = new ArrayList<MeasureRecord>();
		// SQL query
		String query = "SELECT  * FROM tbl_weight_tracker WHERE day_in_calendar LIKE ?";
		// The trailing % makes LIKE select every day value that begins with the given text.
		this.cursor = database.rawQuery(query, new String[] { month + "%" });
		if (cursor.moveToFirst()) {
			do {
				MeasureRecord measureRecord = new MeasureRecord(cursor.getString(1),
						cursor.getFloat(2));
				weightRecords.add(measureRecord);
			} while (this.cursor.moveToNext());
		}
		this.cursor.close();
		return weightRecords;
	} // get weights

	/*
	 * Get weight of a day
	 */
	public float getWeight(String day) {
		// Returns 0 when no row exists for the day; when several do, the last row read wins.
		float weight = 0;
		// SQL query
		String query = "SELECT  * FROM tbl_weight_tracker WHERE day_in_calendar = ?";
		WorkoutUtils.log("query " + query);
		this.cursor = database.rawQuery(query, new String[] { day });
		if (cursor.moveToFirst()) {
			do {
				weight = cursor.getFloat(2);
			} while (this.cursor.moveToNext());
		}
		this.cursor.close();
		
		return weight;
	} // get weight of a day

	/*
	 * Get all workouts
	 */
	public ArrayList<Workout> getWorkoutReviews() {
		ArrayList<Workout> workouts = new ArrayList<>();
		// SQL query
		String query = "SELECT  * FROM tbl_workout_review_in_day";
		this.cursor = database.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				// Column 2 holds a key that getWorkoutTitle turns into a readable title; columns
				// 1, 3 and 4 are passed through unchanged.
				Workout workout = new Workout(cursor.getString(1), WorkoutUtils.getWorkoutTitle(context,
						cursor.getString(2)), cursor.getInt(3), cursor.getInt(4));
				workouts.add(workout);
			} while (this.cursor.moveToNext());
		}
		this.cursor.close();
		return workouts;
	} // get workouts

	/*
	 * Get workouts one day
	 */
	public ArrayList<Workout> getWorkoutReviewsForDay(String date) {
		// Builds rows the same way as getWorkoutReviews, but only for rows whose day equals date
		// exactly.
		ArrayList<Workout> workouts = new ArrayList<>();
		// SQL query
		String query = "SELECT  * FROM tbl_workout_review_in_day WHERE day_in_calendar = ?";
		WorkoutUtils.log("query " + query);
		this.cursor = database.rawQuery(query, new String[] { date });
		if (cursor.moveToFirst()) {
			do {
				Workout workout = new Workout(cursor.getString(1), WorkoutUtils.getWorkoutTitle(context,
						cursor.getString(2)), cursor.getInt(3), cursor.getInt(4));
				workouts.add(workout);
			} while (this.cursor.moveToNext());
		}
		this.cursor.close();
		return workouts;
	} // get workouts
}
