package com.gartevex.glimpse.storage.file;

import com.gartevex.glimpse.AnalyticsEvent;
import com.gartevex.glimpse.GlimpseLogger;
import com.gartevex.glimpse.storage.AnalyticsStorage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps each event as one JSON file named "glimpse-&lt;time&gt;-&lt;uuid&gt;.event"; the file name
 * without the suffix is the analytics id. A file is written under a temporary name and renamed
 * once complete, so getAll never reads half an event.
 */
public class FileAnalyticsStorage implements AnalyticsStorage<AnalyticsEvent, String> {
    private static final String PREFIX = "glimpse-";
    private static final String SUFFIX = ".event";
    private static final String TEMP_SUFFIX = ".tmp";

    private LocalFileManager fileManager;

    public FileAnalyticsStorage(LocalFileManager fileManager) {
        this.fileManager = fileManager;
    }

    /**
     * Oldest first: the time in the name orders the ids (events of one millisecond in any order).
     */
    @Override
    public Map<String, String> getAll() {
        File[] files = fileManager.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().startsWith(PREFIX) && file.getName().endsWith(SUFFIX);
            }
        });
        Arrays.sort(files);

        Map<String, String> events = new LinkedHashMap<>();
        for (File file : files) {
            String id = file.getName().substring(0, file.getName().length() - SUFFIX.length());
            try {
                events.put(id, fileManager.readFile(file.getName()));
            } catch (IOException e) {
                GlimpseLogger.error("Could not read analytics event " + id, e);
            }
        }
        return events;
    }

    @Override
    public boolean store(AnalyticsEvent data) {
        String id = PREFIX + String.format(Locale.US, "%013d", data.getTimestamp()) + "-" + UUID.randomUUID();
        try {
            String contents = new JSONObject()
                    .put("timestamp", data.getTimestamp())
                    .put("params", new JSONObject(data.getParams()))
                    .toString();
            fileManager.appendFile(id + TEMP_SUFFIX, contents);
        } catch (JSONException | IOException e) {
            GlimpseLogger.error("Could not store analytics event", e);
            fileManager.deleteFile(id + TEMP_SUFFIX);
            return false;
        }
        return fileManager.renameFile(id + TEMP_SUFFIX, id + SUFFIX);
    }

    @Override
    public boolean remove(String analyticsId) {
        return fileManager.deleteFile(analyticsId + SUFFIX);
    }
}
