package com.lannoza.buttworkout.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.lannoza.buttworkout.model.Reminder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Wraps a prebuilt SQLite file shipped in assets rather than building tables, which is why
 * onCreate and onUpgrade are empty. All queries go through the one handle held in database.
 */
public class WorkoutDatabase extends SQLiteOpenHelper {

	// Prefix of the system path of the application database.
	private static String DB_PATH_PREFIX = "/data/data/";
	private static String DB_NAME = "database_workout";
	private SQLiteDatabase database;
	private Cursor cursor;
	private Context context;

	private static WorkoutDatabase instance = null;

	/**
	 * Lazily builds one shared helper and keeps the first caller's context. This is not
	 * synchronized, so two threads on first use can each build one.
	 */
	public static WorkoutDatabase getInstance(Context context) throws IOException {
		if (instance == null) {
			instance = new WorkoutDatabase(context);
		}
		return instance;
	}

	/**
	 * On first run the asset file is copied, then opened read-write. A failed copy surfaces here
	 * as an Error.
	 */
	public WorkoutDatabase(Context context) {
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
			getReadableDatabase();
			try {
				copyDatabase();
			} catch (IOException e) {
				// The IOException is rethrown as an Error, so a plain catch of Exception in
				// callers will not stop it.
				throw new Error("Error copying database");
			}
		}
	}

	private boolean databaseExists() {
		boolean exists = false;
		try {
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
		// read returns -1 at end of stream, and each pass moves at most 1024 bytes.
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
		database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (database != null) database.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/*
	 * Get reminders
	 */
	public ArrayList<Reminder> getReminders() {
		ArrayList<Reminder> reminderList = new ArrayList<Reminder>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + "tbl_remind_time";
		// The cursor field is replaced on every query and closed once the rows are read.
		this.cursor = database.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (this.cursor.moveToFirst()) {
			do {
				// Columns are read by position (0, 1, 2), so reordering the table changes what
				// Reminder receives. Column 2 counts as true only when it equals 1.
				Reminder reminder = new Reminder(cursor.getInt(0), cursor
						.getString(1), cursor.getInt(2) == 1 ? true : false);
				reminderList.add(reminder);
			} while (this.cursor.moveToNext());
		}
		this.cursor.close();

		return reminderList;
	} // reminders

	/*
	 * update enabled status of reminder
	 */
	public void updateReminderEnabled(int id, int enabled) {
		// updating row
		String updateQuery = "UPDATE tbl_remind_time SET enable=" + enabled
				+ " WHERE id=" + id;
		// Both values are ints, so only numeric literals reach the SQL. Pass 1 or 0 to match how
		// getReminders reads the flag.
		database.execSQL(updateQuery);
	} // update reminder enabled status

	/*
	 * delete reminder
	 */
	public void deleteReminder(int id) {
		String deleteQuery = "DELETE FROM tbl_remind_time WHERE id=" + id;
		database.execSQL(deleteQuery);
	}

	/*
	 * add reminder withough values current time and enabled true
	 */
	public void addReminder(String time) {
		ContentValues values = new ContentValues();
		values.put("time", time);
		values.put("enable", 1);
		// Only time and enable are set, and every other column takes its table default. New
		// reminders start with enable 1, which reads back as true.
		database.insert("tbl_remind_time", null, values);
	}

}
