/*
 * Pairs a page name and URL with its TaskPageItems list; items stays null until setItems, so
 * callers must check it before iterating.
 */
package com.ralvetec.client.model;

import java.util.ArrayList;

public class TaskPage {
	private String name = "";
	private String url = "";

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
	
	private ArrayList<TaskPageItems> items = null;
	
	public final ArrayList<TaskPageItems> getItems() {
		return this.items;
	}

	public final void setItems(ArrayList<TaskPageItems> items) {
		this.items = items;
	}

}
