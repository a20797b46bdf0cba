/*
 * A no-op implementation of IChannel. Every SDK action (init, login, logout, exit, pay, real-name
 * query, role submission) and every activity and application lifecycle hook has an empty body, so
 * calls through it return at once and no result is sent back from here. Its shape matches the
 * jiusiwan adapter, which fills the same methods with SDK calls and event callbacks.
 */
package com.meldatec.apiadapter.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.meldatec.apiadapter.IChannel;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;

public class ChannelSdkProxy implements IChannel {

  /**
   * Nothing here posts an init result through InitEvent, unlike the jiusiwan adapter, whose init
   * always ends in one through its callbacks.
   */
  @Override
  public void init(Activity activity) {
  }

  @Override
  public void login(Activity activity) {
  }

  @Override
  public void logout(Activity activity) {
  }

  @Override
  public void exit(Activity activity) {
  }

  /**
   * Both the created order and the props info are ignored, and no pay result goes to
   * PayCreateEvent, whatever was passed in.
   */
  @Override
  public void pay(Activity activity, PayCreateEntity payCreateEntity, GamePropsInfo
      gamePropsInfo) {
  }

  @Override
  public void queryRealname(Activity activity) {
  }

  @Override
  public void submitRoleInfo(Activity activity, RolesInfo gameRoleInfo) {
  }

  @Override
  public void onResume(Activity activity) {
  }

  @Override
  public void onPause(Activity activity) {
  }

  @Override
  public void onStop(Activity activity) {
  }

  @Override
  public void onDestroy(Activity activity) {
  }

  @Override
  public void onStart(Activity activity) {
  }

  @Override
  public void onRestart(Activity activity) {
  }

  @Override
  public void handleIntent(Activity activity, Intent intent) {
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
  }

  @Override
  public void onBackPressed(Activity activity) {
  }

  @Override
  public void onConfigurationChanged(Activity activity, Configuration newConfig) {
  }

  @Override
  public void initApplication(Application application) {
  }

  @Override
  public void attachBaseContext(Application application) {
  }

  @Override
  public void onConfigurationChanged(Application application, Configuration newConfig) {
  }

  @Override
  public void onTerminate(Application application) {
  }

  @Override
  public void
  onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[]
      grantResults) {
  }
}
