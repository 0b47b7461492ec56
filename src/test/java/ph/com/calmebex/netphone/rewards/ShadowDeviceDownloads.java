package ph.com.calmebex.netphone.rewards;

import android.app.DownloadManager;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Stands in for the device's download manager, which Robolectric only records: an enqueued download
 * is fetched at once (directly, as the system's downloader does, not through the app's proxy), ends
 * successful or failed, and the system's DOWNLOAD_COMPLETE goes to the app that enqueued it.
 * Robolectric's query cursor lacks the media-type column, so the media type the server answered
 * is kept here for getMimeTypeForDownloadedFile.
 */
@Implements(DownloadManager.class)
public class ShadowDeviceDownloads extends ShadowDownloadManager {

    private static final Map<Long, String> mediaTypes = new ConcurrentHashMap<>();

    @Resetter
    public static void reset() {
        ShadowDownloadManager.reset();
        mediaTypes.clear();
    }

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest download = Shadow.extract(request);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(download.getUri().toString()).openConnection(Proxy.NO_PROXY);
            try (InputStream in = connection.getInputStream()) {
                download.setBytesSoFar(in.readAllBytes().length);
            }
            download.setTotalSize(download.getBytesSoFar());
            mediaTypes.put(id, connection.getContentType());
            download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (IOException e) {
            download.setStatus(DownloadManager.STATUS_FAILED);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        return id;
    }

    @Implementation
    protected String getMimeTypeForDownloadedFile(long id) {
        return mediaTypes.get(id);
    }
}
