/*
 * Records one page view; only type, page and timestamp are written by Gson, as "t", "p" and "at",
 * while viewId, username and sessionId stay local.
 */
package com.selvarex.analytics.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsView
		{
			public long viewId;
			public String username;
			public String sessionId;

			@Expose
			@SerializedName("t")
			public String type;

			@Expose
			@SerializedName("p")
			public String page;

			@Expose
			@SerializedName("at")
			public long timestamp;

			/**
			 * Empty strings and zero keep a blank view serializable with every exposed key
			 * present.
			 */
			public AnalyticsView()
			{
				this.viewId = 0;
				this.username = "";
				this.sessionId = "";
				this.type = "";
				this.page = "";
				this.timestamp = 0;
			}

			public AnalyticsView(long viewId, String username, String sessionId, String type, String page, long timestamp)
			{
				this.viewId = viewId;
				this.username = username;
				this.sessionId = sessionId;
				this.type = type;
				this.page = page;
				this.timestamp = timestamp;
			}
		}
