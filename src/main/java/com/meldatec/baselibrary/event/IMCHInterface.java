/*
 * Contract for one SDK implementation. It covers process-level Context hooks, init, login,
 * payment, the floating view, logout and role submission. It also forwards Activity lifecycle
 * calls, new intents and onActivityResult arguments. Every method returns void, so outcomes cannot
 * come back as return values.
 */
package com.meldatec.baselibrary.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;

public interface IMCHInterface {
    void mChApplication(Context context);

    void mChAttachBaseContext(Context context);

    /**
     * isLandscape is a boxed Boolean and may be null, so implementations must check it before
     * unboxing.
     */
    void init(Context context,Boolean isLandscape);

    void showLoginView(Context context);

    void showPayView(Context context, GamePropsInfo gamePropsInfo);

    void showFloatView(Context context);

    void closeFloatView(Context context);

    void exitLogin(Context context);

    void submitRoleInfo(Context context, RolesInfo rolesInfo);

    void onCreate(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void handleIntent(Intent intent);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
