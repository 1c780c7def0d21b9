/*
 * Declares the callbacks a fragment forwards to its delegate, listed in the order a fragment
 * passes through them from attach to detach, with isAdded as the one query.
 */
package app.lifecycle2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The fragment lifecycle stages that {@link FragmentDelegate2} fragments get through their delegate.
 */
public interface FragmentDelegate {

    void onAttach(Context context);

    void onCreate(Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroyView();

    void onDestroy();

    void onDetach();

    /**
     * Whether the fragment is still added to its activity.
     */
    boolean isAdded();
}
