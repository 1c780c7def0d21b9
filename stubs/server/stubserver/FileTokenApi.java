package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Upload tokens on the app's backend (BSH): short-lived credentials for the picture store, its
 * endpoint (this server, under {@link #OSS}) and bucket, and the folders each kind of picture goes to.
 */
public class FileTokenApi implements BackendServer.Api {

    public static final String OSS = "/oss/";

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "bsh/backend/fileToken/v18", r -> {
            Map<String, Object> dirs = new LinkedHashMap<>();
            dirs.put("head_portrait", "head");
            dirs.put("house_images", "house");
            dirs.put("contact_management", "contact");
            dirs.put("circle_images", "circle");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Map<String, Object> credentials = new LinkedHashMap<>();
            credentials.put("expiration", format.format(new Date(System.currentTimeMillis() + 3600_000)));
            credentials.put("securityToken", "sts-" + CircleApi.user(r));
            credentials.put("accessKeyId", "key-" + CircleApi.user(r));
            credentials.put("accessKeySecret", "secret");
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("credentials", credentials);
            Map<String, Object> oss = new LinkedHashMap<>();
            String url = server.url(OSS);
            oss.put("endpoint", url.substring(0, url.length() - 1));
            oss.put("bucketName", "bsh");
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("remote_directory", dirs);
            object.put("token", token);
            object.put("oss", oss);
            return CircleApi.bsh2("0", "success", object);
        });
    }
}
