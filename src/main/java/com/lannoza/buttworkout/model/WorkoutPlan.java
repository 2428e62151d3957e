/*
 * Groups a plan id with five string arrays: names, descriptions, image URLs, video URLs and tips.
 * The arrays are stored and returned as given, without copying, so changing an element through a
 * getter changes the plan itself.
 */
package com.lannoza.buttworkout.model;

public class WorkoutPlan {
	private int id;
	private String[] names;
	private String[] descriptions;
	private String[] imageUrls;
	private String[] videoUrls;
	private String[] tips;

	public WorkoutPlan(int id,String[] names, String[] descriptions, String[] imageUrls,
			String[] videoUrls, String[] tips) {
		super();
		this.id = id;
		this.names = names;
		this.descriptions = descriptions;
		this.imageUrls = imageUrls;
		this.videoUrls = videoUrls;
		this.tips = tips;
	}

	public String[] getNames() {
		return names;
	}

	public String[] getDescriptions() {
		return descriptions;
	}

	public String[] getImageUrls() {
		return imageUrls;
	}

	public String[] getVideoUrls() {
		return videoUrls;
	}

	public String[] getTips() {
		return tips;
	}
	

}
