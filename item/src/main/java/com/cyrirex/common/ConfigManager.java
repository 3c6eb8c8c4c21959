package com.cyrirex.common;

/**
 * Business settings read from the settings file.
 */
public class ConfigManager {

	/** 天猫返利比例 */
	private String tianmaoRate;

	public String getTianmaoRate() {
		return tianmaoRate;
	}

	public void setTianmaoRate(String tianmaoRate) {
		this.tianmaoRate = tianmaoRate;
	}
}
