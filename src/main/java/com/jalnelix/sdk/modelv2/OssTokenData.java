/*
 * Groups a credentials object, a catalog string and a remote directory returned together for
 * storage access. Each has a plain getter and a void setter with no checks, so any of them may be
 * null.
 */
package com.jalnelix.sdk.modelv2;

public class OssTokenData {

    private CredentialsInfo credentials;
    private String ossCatalog;
    private RemoteDirector remoteDirectory;

    public CredentialsInfo getCredentials() {
        return credentials;
    }

    public String getOssCatalog() {
        return ossCatalog;
    }

    public RemoteDirector getRemoteDirectory() {
        return remoteDirectory;
    }

    public void setOssCatalog(String ossCatalog) {
        this.ossCatalog = ossCatalog;
    }

    public void setRemoteDirectory(RemoteDirector remoteDirectory) {
        this.remoteDirectory = remoteDirectory;
    }

    public void setCredentials(CredentialsInfo credentials) {
        this.credentials = credentials;
    }
}
