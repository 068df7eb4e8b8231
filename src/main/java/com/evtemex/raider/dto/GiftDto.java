package com.evtemex.raider.dto;

/** A recommended game in the main page's grid. */
public class GiftDto {

	private String gameId;
	private String title;
	private String icon;
	private int buttonStation;

	public GiftDto(String gameId, String title, String icon, int buttonStation) {
		this.gameId = gameId;
		this.title = title;
		this.icon = icon;
		this.buttonStation = buttonStation;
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

	public int getButtonStation() {
		return buttonStation;
	}

	public void setButtonStation(int buttonStation) {
		this.buttonStation = buttonStation;
	}
}
