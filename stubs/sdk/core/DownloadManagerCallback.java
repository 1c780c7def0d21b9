// Stand-in for a class of the insight ad SDK's download layer that the tree lacks: only the members its vendored code calls.
package core;

/** Told by the download manager about its tasks; the vendored code calls none of its callbacks. */
public interface DownloadManagerCallback {
}
