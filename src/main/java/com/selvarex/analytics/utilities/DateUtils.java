/*
 * Formats epoch milliseconds with a caller-supplied SimpleDateFormat pattern, returning an empty
 * string when the pattern is null or empty.
 */
package com.selvarex.analytics.utilities;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils
		{
			private static SimpleDateFormat isoFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

			public static String formatDate(long date, String format)
			{
				if (TextUtils.isEmpty(format))
					return "";
				else
					return new SimpleDateFormat(format).format(new Date(date));
			}
		}
