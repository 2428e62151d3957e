/*
 * Exercise data in which id, name, description and image are set by the constructor. Progress
 * starts at 0. Duration stays null until setDuration is called. Tip has no setter here, so getTip
 * returns null.
 */
package com.lannoza.buttworkout.model;

public class Exercise {
	private int id;
	private int progress;
	private String image;
	private String name;
	private String duration;
	private String description;
	private String tip;
	
	public Exercise(int id,String name, String description, String image) {
		this.id=id;
		this.name = name;
		this.description = description;
		this.progress = 0;
		this.image = image;
	}
	public String getName() {
		return name;
	}
	
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getDescription() {
		return description;
	}
	
	public String getImage() {
		return image;
	}
	public String getTip() {
		return tip;
	}
	
	
}
