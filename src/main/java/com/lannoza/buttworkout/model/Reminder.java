/*
 * A reminder whose id and time text are fixed at construction. Only the enabled flag changes
 * afterwards, and the constructor argument always overwrites its default of true.
 */
package com.lannoza.buttworkout.model;

public class Reminder {
	private int id;
	private String time;
	private boolean enabled=true;
	public Reminder(int id,String time,boolean enabled){
		this.id=id;
		this.time=time;
		this.enabled=enabled;
	}
	public String getTime(){
		return this.time;
	}
	public int getId() {
		return id;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
}
