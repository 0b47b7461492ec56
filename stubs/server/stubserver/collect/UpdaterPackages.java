// Stand-in for the updater's package hosts, https://updater-dl.example and https://updater-proxy.example:
// GET /apk/<name>.apk answers a placeholder package, a zip archive holding one text entry that
// names it (no real app is built or served).
package stubserver.collect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UpdaterPackages {
    private static final Pattern PACKAGE = Pattern.compile("/apk/([A-Za-z0-9._-]+)\\.apk");

    private UpdaterPackages() {
    }

    static CollectServer.Reply handle(String method, String path) throws IOException {
        Matcher matcher = PACKAGE.matcher(path);
        if (!method.equals("GET") || !matcher.matches()) {
            return CollectServer.Reply.json(404, "{\"error\":\"not found\"}");
        }
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("placeholder.txt"));
            zip.write(("Placeholder package " + matcher.group(1) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return new CollectServer.Reply(200, "application/vnd.android.package-archive", apk.toByteArray());
    }
}
