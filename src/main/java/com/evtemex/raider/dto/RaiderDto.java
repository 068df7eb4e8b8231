/*
 * Holds one guide or news entry, built from a reply item or from a fav row. It is Serializable so
 * DetailActivity can receive it as an intent extra.
 */
package com.evtemex.raider.dto;

import java.io.Serializable;

/** A guide (type "1") or a news entry (type "2"). */
public class RaiderDto implements Serializable {

	/**
	 * Together with type, this identifies the entry's row in the fav table.
	 */
	private String id;
	private String title;
	private String time;
	private String content;
	private String type;

	public RaiderDto(String id, String title, String time, String content, String type) {
		this.id = id;
		this.title = title;
		this.time = time;
		this.content = content;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}
}
