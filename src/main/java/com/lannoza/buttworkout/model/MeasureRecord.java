/*
 * Pairs a text label with a float value, both set once in the constructor and only readable
 * afterwards.
 */
package com.lannoza.buttworkout.model;

public class MeasureRecord {
	private String label;
	private float value;

	public MeasureRecord(String label, float value) {
		super();
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public float getValue() {
		return value;
	}

}
