package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Upload tokens on the app's backend (BSH): short-lived credentials for the picture store, its
 * endpoint (this server's HTTPS listener by name, {@link BackendServer#picturesEndpoint()}) and
 * bucket, and the folders each kind of picture goes to. A picture's address is then
 * https://{@link #BUCKET}.{@link BackendServer#PICTURES}:port/object.
 */
public class FileTokenApi implements BackendServer.Api {

    public static final String OSS = "/oss/";
    public static final String BUCKET = "oss";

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
            oss.put("endpoint", server.picturesEndpoint());
            oss.put("bucketName", BUCKET);
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("remote_directory", dirs);
            object.put("token", token);
            object.put("oss", oss);
            return CircleApi.bsh2("0", "success", object);
        });
        // The picture store: an upload keeps the object's bytes under its name; a read answers them.
        server.on(OSS, "*", r -> {
            Map<String, byte[]> objects = server.table("oss.objects", java.util.concurrent.ConcurrentHashMap::new);
            String name = r.path.substring(OSS.length());
            if ("PUT".equals(r.method)) {
                objects.put(name, r.bytes);
                return CircleApi.bsh(null);
            }
            return objects.containsKey(name) ? objects.get(name) : CircleApi.bsh(404, "no such object", null);
        });
    }
}
