/*
 * Holds one channel's title, image address and stream address, built from parsed channel elements
 * and read only through getters.
 */
package com.welvaria.nntv.utils;

/** One recommended channel. */
public class Person {
	private final String title;
	private final String imgurl;
	private final String url;

	public Person(String title, String imgurl, String url) {
		this.title = title;
		this.imgurl = imgurl;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getUrl() {
		return url;
	}
}
