/*
 * Holds one recorded analytics event; Gson writes only type, eventName, params and timestamp,
 * under the short keys "t", "e", "p" and "at", when the event is serialized inside a session of a
 * report.
 */
package com.selvarex.analytics.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsEvent
		{
			public long eventId;
			public String username;
			public String sessionKey;

			@Expose
			@SerializedName("t")
			public String type;

			@Expose
			@SerializedName("e")
			public String eventName;

			@Expose
			@SerializedName("p")
			public String params;

			@Expose
			@SerializedName("at")
			public long timestamp;
			
			/**
			 * Strings start empty rather than null, and Gson skips null fields by default, so a
			 * blank event still writes every exposed key.
			 */
			public AnalyticsEvent()
			{
				this.eventId = 0;
				this.username = "";
				this.sessionKey = "";
				this.type = "";
				this.eventName = "";
				this.params = "";
				this.timestamp = 0;
			}

			public AnalyticsEvent(long eventId, String username, String sessionKey, String type, String name, String data, long timestamp)
			{
				this.eventId = eventId;
				this.username = username;
				this.sessionKey = sessionKey;
				this.type = type;
				this.eventName = name;
				this.params = data;
				this.timestamp = timestamp;
			}
		}
