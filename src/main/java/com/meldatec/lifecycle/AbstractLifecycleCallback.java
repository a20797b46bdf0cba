/*
 * Supplies no-op destroy, start and stop hooks; subclasses must still implement onDestroyView.
 */
package com.meldatec.lifecycle;

public abstract class AbstractLifecycleCallback implements LifecycleCallback {

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
