package backend.standin;

import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the app's current version and its installation file. Once a
 * version is published, every QR-library request whose head carries another appVersion is answered
 * with code "08" (new version) and data {version, downloadUrl}; the file is served at downloadUrl.
 */
public class AppUpdates {
    private final BackendStandIn standIn;
    private volatile String version;
    private volatile byte[] file;

    AppUpdates(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.context("/download/", exchange -> {
            byte[] bytes = file == null ? new byte[0] : file;
            BackendStandIn.send(exchange, file == null ? 404 : 200, "application/vnd.android.package-archive", bytes);
        });
    }

    public void publish(String version, byte[] file) {
        this.file = file;
        this.version = version;
    }

    /** The new-version answer for a request with this head, or null. */
    BackendStandIn.Reply offer(JsonObject head) {
        if (version == null || head.has("appVersion") && version.equals(head.get("appVersion").getAsString())) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", version);
        data.addProperty("downloadUrl", standIn.url() + "/download/app-" + version + ".apk");
        return new BackendStandIn.Reply("08", "发现新版本" + version + "，请下载更新", data);
    }
}
