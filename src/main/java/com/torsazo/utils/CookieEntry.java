/*
 * Plain holder for one cookie's name, value, domain and path, with a toString for logging.
 */
package com.torsazo.utils;

public final class CookieEntry {
	public String name;

	public String value;

	/** 域名 */
	public String domain;

	/** cookie作用路径 */
	public String path;


	@Override
	public final String toString() {
		return "name:" + this.name + "==value:" + this.value + "Domain:" + this.domain + "path:" + this.path;
	}
}
