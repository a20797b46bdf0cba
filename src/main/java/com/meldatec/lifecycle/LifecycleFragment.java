/*
 * Forwards the platform fragment's destroy, destroy-view, start and stop events to one optional
 * callback, each after the super call, and logs the destroy and start events.
 */
package com.meldatec.lifecycle;

import android.app.Fragment;

public class LifecycleFragment extends Fragment {

    /**
     * Null until setListener runs, and every override checks it, so events fired before then are
     * dropped rather than failing.
     */
    LifecycleCallback listener;

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(LifecycleCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.weldatra.q0.a.a("onDestroy: ");
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        com.weldatra.q0.a.a("onStart: ");
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }
}
