/*
 * Holds one game's download: the package to install or launch, the file's path on the server and
 * the grid's button state. MainNet creates it, and Downloader changes its state.
 */
package com.evtemex.raider.dto;

/** A game's download. Button state: 4 download, 5 downloading, 6 launch. */
public class DownloadDto {

	private String packageName;
	private String url;
	private int buttonState;

	public DownloadDto(String packageName, String url, int buttonState) {
		this.packageName = packageName;
		this.url = url;
		this.buttonState = buttonState;
	}

	public String getPackageName() {
		return packageName;
	}

	/** The file's path on the content server. */
	public String getUrl() {
		return url;
	}

	public int getButtonState() {
		return buttonState;
	}

	public void setButtonState(int buttonState) {
		this.buttonState = buttonState;
	}
}
