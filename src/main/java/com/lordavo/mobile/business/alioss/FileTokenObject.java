/*
 * Gson model of the file-token response. It holds the remote directory for each image kind,
 * credentials with an expiration string, and the storage endpoint, default bucket and bucket-name
 * list. OssConfig parses the expiration to decide whether a cached copy is still usable.
 */
package com.lordavo.mobile.business.alioss;

import com.google.gson.annotations.SerializedName;

public class FileTokenObject {
    @SerializedName("remote_directory")
    public RemoteDirectory remoteDirectory;

    public Token token;
    public OssEndpoint oss;

    public static final class RemoteDirectory {
        public String head_portrait;
        public String house_images;
        public String contact_management;
        public String circle_images;
    }

    public static final class OssEndpoint {
        public String endpoint;
        public String bucketName;
        public String[] bucketNames;
    }

    public static final class Token {
        public Credentials credentials;
    }

    public static final class Credentials {
        public String expiration;
        public String securityToken;
        public String accessKeySecret;
        public String accessKeyId;
    }
}
