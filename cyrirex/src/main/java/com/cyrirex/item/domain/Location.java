package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

/**
 * Where an item ships from: province (state) and city; a one-part location gives the city only.
 */
public class Location extends BaseDO{
	private static final long serialVersionUID = 7418290561137408213L;
	
	private String state;//省份
	
	private String city;//城市

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
