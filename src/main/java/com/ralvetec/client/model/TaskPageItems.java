/*
 * Describes one HTTP request step and how its reply is handled. It carries the URL, method, body,
 * headers, params, cookie, referer and user agent. It also carries response key, type and charset,
 * buffer size, retry count, delay, success code, redirect settings and a TaskItemParser. An unset
 * item asks for text in utf-8 with a 1024 buffer, no retries, no automatic redirect and a delay of
 * "0". Every setter stores its argument as given.
 */
package com.ralvetec.client.model;

import java.util.HashMap;

/**
 * Implementing Cloneable lets Object.clone copy an item field by field. The copy shares the
 * headers and params maps and the parser with its source, so a change made through one item shows
 * in the other.
 */
public class TaskPageItems implements Cloneable {
	private int retryCount = 0;
	/**
	 * Starts at 1024; nothing here checks that a value set later is positive.
	 */
	private int bufferSize = 1024;
	private String url = "";
	private String method = "";
	private String body = "";
	private String referer = "";
	private String userAgent = "";
	/**
	 * Null until setParser, so code that reads getParser must handle a missing rule.
	 */
	private TaskItemParser parser = null;
	private String cookie = "";
	private String redirectUrl = "";
	/**
	 * Both maps stay null until set, and the getters return the stored map itself.
	 */
	private HashMap<String, String> headers = null;
	private HashMap<String, String> params = null;
	private String responseKey = "";
	private String responseType = "text";// json,xml,html,text
	private String charset = "utf-8";
	private boolean autoRedirect = false; // 是否自动重定向，false为默认
	/**
	 * Kept as a string, so whoever uses it must parse it into a number and handle text that is not
	 * numeric.
	 */
	private String delay = "0";
	
	/**
	 * Also a string, defaulting to "400" unless an item sets another value.
	 */
	private String successCode = "400";
	
	public final void setDelay(String delay) {
		this.delay = delay;
	}
	
	public final String getSuccessCode() {
		return this.successCode;
	}

	public final void setSuccessCode(String successCode) {
		this.successCode = successCode;
	}
	
	public final HashMap<String, String> getParams() {
		return this.params;
	}

	public final void setParams(HashMap<String, String> params) {
		this.params = params;
	}
	
	public final boolean isAutoRedirect() {
		return this.autoRedirect;
	}

	public final void setAutoRedirect(boolean autoRedirect) {
		this.autoRedirect = autoRedirect;
	}

	public final int getRetryCount() {
		return this.retryCount;
	}

	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public final int getBufferSize() {
		return this.bufferSize;
	}

	public final void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setMethod(String method) {
		this.method = method;
	}

	public final String getBody() {
		return this.body;
	}

	public final void setBody(String body) {
		this.body = body;
	}

	public final void setReferer(String referer) {
		this.referer = referer;
	}

	public final String getUserAgent() {
		return this.userAgent;
	}

	public final void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public final TaskItemParser getParser() {
		return this.parser;
	}

	public final void setParser(TaskItemParser parser) {
		this.parser = parser;
	}

	public final void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public final String getRedirectUrl() {
		return this.redirectUrl;
	}

	public final void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	
	public final HashMap<String, String> getHeaders() {
		return this.headers;
	}

	public final void setHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}
	
	public final String getResponseKey() {
		return this.responseKey;
	}

	public final void setResponseKey(String reponseKey) {
		this.responseKey = reponseKey;
	}

	public final String getResponseType() {
		return this.responseType;
	}

	public final void setResponseType(String reponseType) {
		this.responseType = reponseType;
	}
	public final String getCharset() {
		return this.charset;
	}

	public final void setCharset(String charset) {
		this.charset = charset;
	}
}
