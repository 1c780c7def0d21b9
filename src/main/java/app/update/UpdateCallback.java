/*
 * Receives ApkUpdater.download stages: busy, prepare, start, then error or success.
 */
package app.update;

public interface UpdateCallback {

	void onStart();

	void onBusy();

	void onPrepare();

	void onError();

	void onSuccess();

}
