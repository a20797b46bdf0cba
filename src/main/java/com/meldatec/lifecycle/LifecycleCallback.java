/*
 * Receives destroy, destroy-view, start and stop events forwarded by the lifecycle fragments.
 */
package com.meldatec.lifecycle;

public interface LifecycleCallback {

    void onDestroy();

    void onDestroyView();

    void onStart();

    void onStop();
}
