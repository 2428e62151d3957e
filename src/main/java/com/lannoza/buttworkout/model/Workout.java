package com.lannoza.buttworkout.model;

/**
 * One saved workout review: the "yyyy MM dd" day it was done, the challenge title, the one-based
 * day of the challenge and the milliseconds it took.
 */
public class Workout {
	private String date;
	private String challengeName;
	private int dayId;
	private int timeToFinish;

	public Workout(String date, String challengeName, int dayId, int timeToFinish) {
		this.date = date;
		this.challengeName = challengeName;
		this.dayId = dayId;
		this.timeToFinish = timeToFinish;
	}

	public String getDate() {
		return date;
	}

	public String getChallengeName() {
		return challengeName;
	}

	public int getDayId() {
		return dayId;
	}

	public int getTimeToFinish() {
		return timeToFinish;
	}
}
