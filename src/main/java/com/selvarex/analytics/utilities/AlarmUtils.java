/*
 * Schedules a one-shot wake-up broadcast to SendAnalyticsAlarmReceiver roughly half an hour ahead;
 * scheduleSendAlarm computes and logs the time, then scheduleAlarm cancels the matching pending
 * alarm and sets the new one with RTC_WAKEUP.
 */
package com.selvarex.analytics.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selvarex.analytics.receivers.SendAnalyticsAlarmReceiver;

public class AlarmUtils
		{
			private static final String logTag = AlarmUtils.class.getSimpleName();

			public static void scheduleSendAlarm(Context context)
			{
				Intent intent = new Intent(context, SendAnalyticsAlarmReceiver.class);

				// about 30 minutes from now, give or take up to 10 minutes
				int minute = 30;
				long millis = System.currentTimeMillis();
				long interval = minute * 60 * 1000L;
				long fuzz = 10 * 60 * 1000L;
				// randomInRange includes both ends, so the delay is 1,800,000 ms plus a value from
				// -600,000 to 600,000 ms, giving 20 to 40 minutes.
				long fuzzyInterval = interval + MathUtils.randomInRange(-fuzz, fuzz);
				long scheduledMills = millis + fuzzyInterval;

				String formattedDate = DateUtils.formatDate(scheduledMills, "EEE, MMM dd, yyyy hh:mm a zzz");
				VoyagerAnalyticsLog.debug(logTag, "Set Send Analytics Alarm Time: " + formattedDate);
				scheduleAlarm(context, intent, scheduledMills);
			}

			public static void cancelAlarm(Context context, Intent intent)
			{
				PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(sender);
			}

			public static void scheduleAlarm(Context context, Intent intent, long time)
			{
				// Request code 0 with an equal intent matches the PendingIntent cancelAlarm
				// builds, so the previous send alarm is cleared before the new one is set.
				cancelAlarm(context, intent);
				PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);

				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				alarmManager.set(AlarmManager.RTC_WAKEUP, time, sender);
			}
		}
