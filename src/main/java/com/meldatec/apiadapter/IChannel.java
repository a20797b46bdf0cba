/*
 * Declares the contract a channel adapter implements: application-level hooks, activity lifecycle
 * and result forwarding, account actions (init, login, logout, exit), and extended calls for
 * payment, real-name query and role submission. Every method returns void. Outcomes must therefore
 * reach callers by another route; ChannelSdkProxy reports them through event singletons.
 */
package com.meldatec.apiadapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;

public interface IChannel {

    /**
     * 基础
     */
    void attachBaseContext(Application application);

    void initApplication(Application application);

    void exit(Activity activity);

    void handleIntent(Activity activity, Intent intent);

    void init(Activity activity);

    void login(Activity activity);

    void logout(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * This overload takes the Application rather than an Activity, so implementers must handle
     * configuration changes at both levels.
     */
    void onConfigurationChanged(Application application, Configuration newConfig);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onTerminate(Application application);

    /**
     * 拓展
     */
    void pay(Activity activity, PayCreateEntity payCreateEntity, GamePropsInfo propsInfo);

    void queryRealname(Activity activity);

    void submitRoleInfo(Activity activity, RolesInfo role);

}
