/*
 * Builds and posts one JSON analytics report per stored username, then prunes local data for users
 * whose post succeeded. sendReports walks the usernames from UsernamesDAO, skips users without
 * events, fills an AnalyticsReport with device details and that user's sessions, serializes it and
 * posts it; the DAOs made in the constructor handle the deletions afterwards.
 */
package com.selvarex.analytics.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selvarex.analytics.data.EventDAO;
import com.selvarex.analytics.data.SessionDAO;
import com.selvarex.analytics.data.UsernamesDAO;
import com.selvarex.analytics.data.ViewDAO;
import com.selvarex.analytics.models.AnalyticsEvent;
import com.selvarex.analytics.models.AnalyticsReport;
import com.selvarex.analytics.models.AnalyticsSession;
import com.selvarex.analytics.utilities.DeviceUtils;
import com.selvarex.analytics.utilities.NetworkUtils;
import com.selvarex.analytics.utilities.VoyagerAnalyticsLog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class AnalyticsRequestManager
		{
			private Context context;
			private String appKey;
			private Gson gson;
			private String submitUrl = "https://applog.analytics.example/v1/submit";

			private ViewDAO viewDao;
			private EventDAO eventDao;
			private SessionDAO sessionDao;
			private UsernamesDAO usernamesDao;

			private static final String logTag = AnalyticsRequestManager.class.getSimpleName();

			public AnalyticsRequestManager(Context context, String appKey)
			{
				this.usernamesDao = new UsernamesDAO(context);
				this.sessionDao = new SessionDAO(context);
				this.viewDao = new ViewDAO(context);
				this.eventDao = new EventDAO(context);

				this.context = context;
				// excludeFieldsWithoutExposeAnnotation is why the local ids, usernames and session
				// keys on sessions, views and events never appear in the posted JSON.
				this.gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
				this.appKey = appKey;
			}

			/**
			 * Returns false at the first failed post, leaving that user and all later users
			 * unsent; returns true once every user either had no events or posted successfully.
			 * After a success the current user keeps its username and only has sessions and views
			 * pruned with sessionTime and viewTime plus its events deleted, while any other user
			 * is removed from the username list.
			 */
			public Boolean sendReports(String currentUsername, long sessionTime, long viewTime)
			{
				ArrayList<String> usernamesList = usernamesDao.getUsernames();
				for (String username : usernamesList)
				{
					ArrayList<AnalyticsEvent> eventList = eventDao.findByUsername(username);
					// A user with sessions but no events is skipped entirely and its stored data
					// is kept.
					if (eventList.size() > 0)
					{
						Header[] headers = new Header[] {
								new BasicHeader("Content-Type", "application/json")
						};

						ArrayList<AnalyticsSession> sessionList = new SessionDAO(context).findByUsername(username);

						AnalyticsReport analyticsReport = new AnalyticsReport();
						analyticsReport.appKey = this.appKey;
						analyticsReport.appVersion = DeviceUtils.getAppVersion(context);
						analyticsReport.deviceModel = DeviceUtils.getDeviceModel();
						analyticsReport.osVersion = DeviceUtils.getOsVersion();
						analyticsReport.username = username;
						analyticsReport.networkType = DeviceUtils.getNetworkType(context);
						analyticsReport.connectionType = DeviceUtils.getConnectionType(context);
						analyticsReport.carrier = DeviceUtils.getCarrier(context);
						analyticsReport.timezone = DeviceUtils.getTimezone();
						analyticsReport.locale = DeviceUtils.getLocale();
						analyticsReport.sessions = sessionList;

						String content = this.gson.toJson(analyticsReport, AnalyticsReport.class);

						VoyagerAnalyticsLog.debug(logTag, "Content: " + content);

						String result = NetworkUtils.post(submitUrl, headers, content);

						VoyagerAnalyticsLog.debug(logTag, "Response: " + result);

						// Success is judged only by the response text containing "success"; a null
						// response counts as failure.
						if (result != null && result.contains("success"))
						{
							if (username.equals(currentUsername))
							{
								sessionDao.deleteByUsernameBefore(username, sessionTime);
								viewDao.deleteByUsernameBefore(username, viewTime);
								eventDao.deleteByUsername(username);
							}
							else
								usernamesDao.deleteByUsername(username);
						}
						else
						{
							return false;
						}
					}
					else
						VoyagerAnalyticsLog.debug(logTag, "No Events to send for user " + username);
				}
				return true;
			}
		}
