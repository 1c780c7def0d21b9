// Stand-in for AgentWeb 4.x downloads (com.just.agentweb.download): a running download, which can be stopped.
package com.just.agentweb.download;

public interface DownloadingService {
    boolean isShutdown();

    void shutdownNow();
}
