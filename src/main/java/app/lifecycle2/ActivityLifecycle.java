/*
 * Activity lifecycle callbacks, from creation through state saving to destruction, for a delegate
 * to receive.
 */
package app.lifecycle2;

import android.os.Bundle;

public interface ActivityLifecycle {


    void onCreate(Bundle savedInstanceState);

	void onStart();

	void onResume();

	void onPause();

	void onStop();
    /**
     * 保存状态
     */
	void onSaveInstanceState(Bundle outState);
	void onDestroy();

}
