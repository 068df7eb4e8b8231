/*
 * Holds one common question: the title shown in the list and the request string from the same
 * reply item.
 */
package com.evtemex.raider.dto;

public class ProblemDto {

	private String title;
	private String request;

	public ProblemDto(String title, String request) {
		this.title = title;
		this.request = request;
	}

	public String getTitle() {
		return title;
	}

	public String getRequest() {
		return request;
	}
}
