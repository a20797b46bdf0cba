package com.meldatec.lifecycle;

import android.support.v4.app.Fragment;

/**
 * 空布局的Fragment
 */

public class SupportLifecycleFragment extends Fragment {

    /**
     * The callback passed here is neither stored nor forwarded, so no lifecycle events reach it
     * from this fragment.
     */
    public void setCallback(LifecycleCallback callback) {

    }
}
