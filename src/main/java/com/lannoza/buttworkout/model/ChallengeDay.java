/*
 * Holds one challenge day's number, a duration and a task list; only the day number can be read
 * back.
 */
package com.lannoza.buttworkout.model;

import java.util.ArrayList;

public class ChallengeDay {
	private int day;
	private int duration;
	private ArrayList tasks;

	public ChallengeDay(int day, int duration, ArrayList tasks) {
		super();
		this.day = day;
		this.duration = duration;
		this.tasks = tasks;
	}

	public int getDay() {
		return day;
	}

}
