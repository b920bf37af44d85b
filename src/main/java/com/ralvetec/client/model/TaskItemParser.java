/*
 * Holds one parsing rule as a set of string options plus an integer index. A TaskPageItems stores
 * it as its parser. Every String starts empty and index at 0, so options that are never set read
 * as empty strings, not null. This class only stores regex and format and never applies them.
 */
package com.ralvetec.client.model;

public class TaskItemParser {
	private String key  = "";
	private String value = "";
	private String type = "";
	private String attribute = "";
	private String text = "";
	private int index = 0;
	private String regex = "";
	private String format = "";
	
	public final String getKey() {
		return this.key;
	}
	public final void setKey(String key) {
		this.key = key;
	}
	
	public final String getValue() {
		return this.value;
	}
	
	public final void setValue(String value) {
		this.value = value;
	}
	
	public final String getType() {
		return this.type;
	}
	
	public final void setType(String type) {
		this.type = type ;
	}
	
	public final void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	public final void setText(String text) {
		this.text = text;
	}
	
	public final int getIndex() {
		return this.index;
	}
	
	public final void setIndex(int index) {
		this.index = index;
	}
	
	public final String getRegex() {
		return this.regex;
	}
	
	public final void setRegex(String regex) {
		this.regex = regex;
	}
	
	public final void setFormat(String format) {
		this.format = format;
	}

}
