/*
 * Handles the download-complete broadcast by looking up the finished download in DownloadManager.
 * If the download succeeded and its source URI matches one of two configured hosts by scheme, host
 * and port, it starts an install activity for the file. The system DownloadManager is cached in a
 * static field on first use. Both the file URI and the install action depend on the SDK level.
 */
package ph.com.calmebex.netphone.rewards;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import timber.log.Timber;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * Static, so the system lookup runs once per process and later receiver instances reuse the
     * same manager.
     */
    private static DownloadManager downloadManager;

    /**
     * Only downloads whose source matches this base or proxyHost in scheme, host and port are
     * installed; the path and query are not compared.
     */
    private static String downloadHost = "https://updater-dl.example";
    private static String proxyHost = "https://updater-proxy.example";


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            if (downloadManager == null) {
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            }

            Timber.d("download success intent %s", intent.toUri(0));

            // only install successful downloads from the updater hosts
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            // The broadcast's download id narrows the query to that one row, from which status and
            // source URI are read.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // An empty cursor means the manager has no row for the id, and the else branch only
            // closes it.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                // Closed before the early returns below, so neither return leaves the cursor open.
                cursor.close();
                if (status != DownloadManager.STATUS_SUCCESSFUL) return;
                Uri sourceUri = Uri.parse(uri);
                boolean isUpdaterDownload = isFromHost(sourceUri, downloadHost) || isFromHost(sourceUri, proxyHost);
                if (!isUpdaterDownload) return;

                DownloadManager download = DownloadManager.class.cast(context.getSystemService(Context.DOWNLOAD_SERVICE));
                Uri path;
                Intent install;

                // On N and above, the manager's URI is paired with ACTION_INSTALL_PACKAGE; the
                // read grant set below lets the installer open it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    path = download.getUriForDownloadedFile(downloadId);
                    install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DownloadManager.Query q = new DownloadManager.Query().setFilterById(downloadId);
                    Cursor c = download.query(q);
                    if (c == null) {
                        Timber.d("download file missing");
                        return;
                    }

                    c.moveToFirst();
                    String data = "file://" + c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    c.close();

                    path = Uri.parse(data);
                    install = new Intent(Intent.ACTION_VIEW);
                } else {
                    path = download.getUriForDownloadedFile(downloadId);
                    install = new Intent(Intent.ACTION_VIEW);
                }

                // The MIME type comes from the manager for the same id, so the intent resolves to
                // a handler registered for that type.
                install.setDataAndType(path, download.getMimeTypeForDownloadedFile(downloadId));
                // NEW_TASK is needed because a receiver's context is not an activity, and the read
                // grant covers the content URI passed on N and above.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            } else {
                cursor.close();
            }
        }
    }

    private static boolean isFromHost(Uri uri, String base) {
        Uri baseUri = Uri.parse(base);
        return uri.getScheme() != null && uri.getHost() != null
                && uri.getScheme().equalsIgnoreCase(baseUri.getScheme())
                && uri.getHost().equalsIgnoreCase(baseUri.getHost())
                && uri.getPort() == baseUri.getPort();
    }
}
