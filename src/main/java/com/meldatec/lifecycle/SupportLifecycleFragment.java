/*
 * Support-library counterpart of the platform lifecycle fragment. Each of its four lifecycle
 * overrides runs the super call first and then, when a callback is set, passes the event on,
 * without any logging.
 */
package com.meldatec.lifecycle;

import android.support.v4.app.Fragment;

/**
 * 空布局的Fragment
 */

public class SupportLifecycleFragment extends Fragment {

    /**
     * Holds at most one callback, which hears this fragment's lifecycle events after the super call.
     */
    LifecycleCallback callback;

    /**
     * Replaces any earlier callback; passing null stops forwarding, because each override checks
     * for null before calling.
     */
    public void setCallback(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (callback != null) {
            callback.onDestroyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (callback != null) {
            callback.onStop();
        }
    }
}
