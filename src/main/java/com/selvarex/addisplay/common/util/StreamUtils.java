package com.selvarex.addisplay.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Utility class that turns some {@link java.io.InputStream} streams to actual Strings.
 */
public final class StreamUtils {
    /**
     * Returns the string representation of the {@param inputStream}. Closes the stream
     * automatically
     *
     * @param inputStream The stream to read from and close
     * @return The string read
     */
    public static String readStream(InputStream inputStream) {
        try {
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();

            String inputStr;
            // readLine drops line terminators, so lines are joined with no separator between them.
            while ((inputStr = streamReader.readLine()) != null) {
                stringBuilder.append(inputStr);
            }

            String response = stringBuilder.toString();
            inputStream.close();

            return response;
        } catch (IOException e) {
            AdLogger.logError(e);
            try {
                inputStream.close();
            } catch (IOException closeException) {
                AdLogger.logError(closeException);
            }
        }
        // An empty string on failure cannot be told apart from an empty body.
        return "";
    }
}
