package com.selvarex.analytics.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvarex.analytics.services.SendAnalyticsIntentService;
import com.selvarex.analytics.utilities.AlarmUtils;

/**
 * Fired by the alarm AlarmUtils.scheduleSendAlarm sets: starts the send service and sets the next
 * alarm, so reports go out about every 30 minutes.
 */
public class SendAnalyticsAlarmReceiver extends BroadcastReceiver
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				context.startService(new Intent(context, SendAnalyticsIntentService.class));
				AlarmUtils.scheduleSendAlarm(context);
			}
		}
