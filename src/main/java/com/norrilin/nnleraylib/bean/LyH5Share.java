/*
 * A share payload parsed from JSON by Gson through objectFromData. Most getters return the raw
 * field. The title, content and share URL getters substitute a fixed default when the field is
 * null.
 */
package com.norrilin.nnleraylib.bean;

import com.google.gson.Gson;

public class LyH5Share {

	private String iconshow;
	private String awayTeamName;
	private String recommendCode;
	private String id;
	private String homeTeamName;
	private String content;
	private String shareurl;
	private String title;
	private String imageurl;

	public static LyH5Share objectFromData(String str) {

		return new Gson().fromJson(str, LyH5Share.class);
	}

	public String getIconshow() {
		return iconshow;
	}

	public String getHomeTeamName() {
		return homeTeamName;
	}

	public String getAwayTeamName() {
		return awayTeamName;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		// The default is written back into the field, so later reads return it without testing
		// again; content below follows the same pattern.
		if (title == null) {
			title = "电竞鱼";
		}
		return title;
	}

	public String getContent() {
		if (content == null) {
			content = "电竞鱼";
		}
		return content;
	}

	public String getShareurl() {
		// Read into a local, so the default is returned while the field itself stays null.
		String shareurl = this.shareurl;
		return shareurl == null ? "https://site.example/" : shareurl;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

}
