// Stand-in for a class of the insight ad SDK's download layer that the tree lacks: only the members its vendored code calls.
package core;

import ad.render.DownloadTask;

/**
 * The manager's task. It starts no transfer of its own (this build's downloader is DownloadTask2),
 * so there is nothing to set up or resume.
 */
public class DefaultDownloadTask extends DownloadTask {
    /**
     * Both overrides have empty bodies, so init and resume may be called in any order, or
     * repeatedly, without changing any state.
     */
    @Override
    public void init() {
    }

    @Override
    public void resume() {
    }
}
