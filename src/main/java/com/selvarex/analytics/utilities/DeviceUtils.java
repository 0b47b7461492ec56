package com.selvarex.analytics.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device, network and locale details sent with each report. Values that cannot be read are "".
 */
public class DeviceUtils
		{
			public static String getAppVersion(Context context)
			{
				try
				{
					return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
				}
				catch (PackageManager.NameNotFoundException e)
				{
					return "";
				}
			}

			public static String getDeviceModel()
			{
				return Build.MODEL;
			}

			public static int getOsVersion()
			{
				return Build.VERSION.SDK_INT;
			}

			/**
			 * The radio technology of a mobile connection, e.g. "LTE"; "" on Wi-Fi or offline.
			 */
			public static String getNetworkType(Context context)
			{
				NetworkInfo info = getActiveNetwork(context);
				return info == null || info.getSubtypeName() == null ? "" : info.getSubtypeName();
			}

			/**
			 * "WIFI", "MOBILE" and so on; "" when offline.
			 */
			public static String getConnectionType(Context context)
			{
				NetworkInfo info = getActiveNetwork(context);
				return info == null || info.getTypeName() == null ? "" : info.getTypeName();
			}

			public static String getCarrier(Context context)
			{
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String carrier = telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
				return carrier == null ? "" : carrier;
			}

			public static String getTimezone()
			{
				return TimeZone.getDefault().getID();
			}

			public static String getLocale()
			{
				return Locale.getDefault().toString();
			}

			private static NetworkInfo getActiveNetwork(Context context)
			{
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
			}
		}
