/*
 * Wraps android.util.Log with a "VoyagerAnalytics." tag prefix; enabled is private, false and
 * never set here, so nothing is logged.
 */
package com.selvarex.analytics.utilities;

import android.util.Log;

public class VoyagerAnalyticsLog
{
	private static boolean enabled = false;
	private static String tag(String tag)
	{
		return "VoyagerAnalytics." + tag;
	}
		
		public static void debug(String tag, String message)
		{
			if (enabled) Log.d(tag(tag), message);
		}
		
		public static void warn(String tag, String message)
		{
			if (enabled) Log.w(tag(tag), message);
		}
}
