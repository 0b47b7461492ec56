package com.selvarex.analytics.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;

/**
 * Blocking HTTP helper; call it off the main thread.
 */
public class NetworkUtils
		{
			private static final String logTag = NetworkUtils.class.getSimpleName();
			private static final int timeoutMillis = 15000;

			/**
			 * POSTs body as UTF-8 with the given headers. Returns the response body of a 2xx
			 * answer, or null when the request fails or the server answers otherwise.
			 */
			public static String post(String url, Header[] headers, String body)
			{
				HttpURLConnection connection = null;
				try
				{
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(timeoutMillis);
					connection.setReadTimeout(timeoutMillis);
					connection.setUseCaches(false);
					connection.setRequestMethod("POST");
					for (Header header : headers)
						connection.setRequestProperty(header.getName(), header.getValue());
					connection.setDoOutput(true);

					OutputStream outputStream = connection.getOutputStream();
					outputStream.write(body.getBytes("UTF-8"));
					outputStream.close();

					int status = connection.getResponseCode();
					if (status < 200 || status >= 300)
					{
						VoyagerAnalyticsLog.warn(logTag, "Post to " + url + " answered " + status);
						return null;
					}
					return read(connection.getInputStream());
				}
				catch (IOException e)
				{
					VoyagerAnalyticsLog.warn(logTag, "Post to " + url + " failed: " + e);
					return null;
				}
				finally
				{
					if (connection != null)
						connection.disconnect();
				}
			}

			private static String read(InputStream inputStream) throws IOException
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int count;
				while ((count = inputStream.read(buffer)) != -1)
					bytes.write(buffer, 0, count);
				inputStream.close();
				return bytes.toString("UTF-8");
			}
		}
