/*
 * Groups one session's views and events; Gson writes sessionStart, views and events as "zs", "v"
 * and "e", and omits sessionId and username, which lack @Expose.
 */
package com.selvarex.analytics.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnalyticsSession
		{
			public long sessionId;
			public String username;

			@Expose
			@SerializedName("zs")
			public String sessionStart;

			@Expose
			@SerializedName("v")
			public ArrayList<AnalyticsView> views;

			@Expose
			@SerializedName("e")
			public ArrayList<AnalyticsEvent> events;
			
			public AnalyticsSession()
			{
				this.sessionId = 0;
				this.username = "";
				this.sessionStart = "";
				this.views = new ArrayList<>();
				this.events = new ArrayList<>();
			}

			/**
			 * Keeps the given lists by reference, so later changes to them show up in this
			 * session.
			 */
			public AnalyticsSession(long id, String username, String start, ArrayList<AnalyticsView> views,
									ArrayList<AnalyticsEvent> events)
			{
				this.sessionId = id;
				this.username = username;
				this.sessionStart = start;
				this.views = views;
				this.events = events;
			}
		}
