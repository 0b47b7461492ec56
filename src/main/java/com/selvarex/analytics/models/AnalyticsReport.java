/*
 * Top-level JSON body that AnalyticsRequestManager posts for one username: app, device and network
 * details plus that user's sessions, each written under its short @SerializedName key.
 */
package com.selvarex.analytics.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnalyticsReport
		{
			@Expose
			@SerializedName("n")
			public String appKey;

			@Expose
			@SerializedName("nv")
			public String appVersion;

			@Expose
			@SerializedName("d")
			public String deviceModel;

			/**
			 * osVersion is an int, so it is written as a JSON number, unlike the other string
			 * fields.
			 */
			@Expose
			@SerializedName("dv")
			public int osVersion;

			@Expose
			@SerializedName("zl")
			public String username;

			@Expose
			@SerializedName("za")
			public String networkType;

			@Expose
			@SerializedName("ct")
			public String connectionType;

			@Expose
			@SerializedName("cr")
			public String carrier;

			@Expose
			@SerializedName("tz")
			public String timezone;

			@Expose
			@SerializedName("l")
			public String locale;

			@Expose
			@SerializedName("s")
			public ArrayList<AnalyticsSession> sessions;
			
			/**
			 * Every string starts empty and sessions starts as an empty list, so a report with
			 * unfilled fields still serializes every key.
			 */
			public AnalyticsReport()
			{
				this.appKey = "";
				this.appVersion = "";
				this.deviceModel = "";
				this.osVersion = 0;
				this.username = "";
				this.networkType = "";
				this.connectionType = "";
				this.carrier = "";
				this.timezone = "";
				this.locale = "";
				this.sessions = new ArrayList<>();
			}
		}
