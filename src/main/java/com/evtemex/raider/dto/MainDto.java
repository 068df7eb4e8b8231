/*
 * Holds the game detail that MainNet.parseGameDetail builds from the game reply, with the player
 * comments as a list and the download button state looked up at parse time.
 */
package com.evtemex.raider.dto;

import java.util.List;

/** The main page's game detail. */
public class MainDto {

	private String gameId;
	private String name;
	private String type;
	private String introduce;
	private String icon;
	private String url;
	private List<String> playerList;
	/**
	 * 4, 5 or 6, as in DownloadDto; the value is a copy taken at parse time, so it follows a later
	 * download only when set again.
	 */
	private int buttonState;

	public MainDto(String gameId, String name, String type, String introduce, String icon,
			String url, List<String> playerList, int buttonState) {
		this.gameId = gameId;
		this.name = name;
		this.type = type;
		this.introduce = introduce;
		this.icon = icon;
		this.url = url;
		this.playerList = playerList;
		this.buttonState = buttonState;
	}

	public String getGameId() {
		return gameId;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getIcon() {
		return icon;
	}

	/** The game's official site. */
	public String getUrl() {
		return url;
	}

	public List<String> getPlayerList() {
		return playerList;
	}

	public int getButtonState() {
		return buttonState;
	}

	public void setButtonState(int buttonState) {
		this.buttonState = buttonState;
	}
}
