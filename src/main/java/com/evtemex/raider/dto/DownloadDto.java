package com.evtemex.raider.dto;

/** A game's download. Button station: 4 download, 5 downloading, 6 launch. */
public class DownloadDto {

	private String packageName;
	private String url;
	private int buttonStation;

	public DownloadDto(String packageName, String url, int buttonStation) {
		this.packageName = packageName;
		this.url = url;
		this.buttonStation = buttonStation;
	}

	public String getPackageName() {
		return packageName;
	}

	/** The file's path on the content server. */
	public String getUrl() {
		return url;
	}

	public int getButtonStation() {
		return buttonStation;
	}

	public void setButtonStation(int buttonStation) {
		this.buttonStation = buttonStation;
	}
}
