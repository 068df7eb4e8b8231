/*
 * Holds one cell of the main page's grid. Its button state is copied from the game's DownloadDto
 * when the gift list is parsed, and can be set again when a download changes it.
 */
package com.evtemex.raider.dto;

/** A recommended game in the main page's grid. */
public class GiftDto {

	private String gameId;
	private String title;
	private String icon;
	private int buttonState;

	public GiftDto(String gameId, String title, String icon, int buttonState) {
		this.gameId = gameId;
		this.title = title;
		this.icon = icon;
		this.buttonState = buttonState;
	}

	public String getGameId() {
		return gameId;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public int getButtonState() {
		return buttonState;
	}

	public void setButtonState(int buttonState) {
		this.buttonState = buttonState;
	}
}
