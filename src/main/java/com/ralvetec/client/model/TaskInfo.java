/*
 * Holds the state of one task: an id, a status, a message and a finished flag, plus a page list
 * and two item lists. Plain getters and setters do no validation. The strings start empty and the
 * status at 0, while the flag and all three lists start null.
 */
package com.ralvetec.client.model;

import java.util.ArrayList;

public class TaskInfo {
	private String taskId = "";
	private int status = 0;
	private String message = "";
	/**
	 * A null value here means not yet set, which is separate from true and false; unboxing it
	 * before a null check throws.
	 */
	private Boolean finished = null;

	/**
	 * The getters below return the stored list itself, not a copy, so a caller who changes that
	 * list changes this task's list too.
	 */
	private ArrayList<TaskPage> pages = null;
	private ArrayList<TaskPageItems> pageItems = null;
	/**
	 * Items to retry, kept apart from pageItems; both lists use the same TaskPageItems type.
	 */
	private ArrayList<TaskPageItems> retryItems = null;


	public final Boolean getFinished() {
		return this.finished;
	}

	public final void setFinished(Boolean finished ) {
		this.finished = finished;
	}

	public final String getTaskId() {
		return this.taskId;
	}

	public final void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getMessage() {
		return this.message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final ArrayList<TaskPage> getPages() {
		return this.pages;
	}

	public final void setPages(ArrayList<TaskPage> pages) {
		this.pages = pages;
	}
	public final ArrayList<TaskPageItems> getPageItems() {
		return this.pageItems;
	}

	public final void setPageItems(ArrayList<TaskPageItems> items) {
		this.pageItems= items;
	}
	public final ArrayList<TaskPageItems> getRetryItems() {
		return this.retryItems;
	}

	public final void setRetryItems(ArrayList<TaskPageItems> items) {
		this.retryItems= items;
	}
	

}
