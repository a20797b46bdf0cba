/*
 * Single entry point a game uses to drive the SDK. It validates the host's arguments, keeps the
 * listeners and the current Activity, and hands the real work to event singletons such as
 * InitEvent, UserLoginEvent and PayCreateEvent, or to WELDATRAReflection. Listeners are registered
 * on those event objects as soon as they are set, so the setters should run before the matching
 * call such as init or pay. When a check here fails, the failure goes straight to a listener and
 * the call returns without delegating. The remaining methods pass host Activity and Application
 * lifecycle callbacks through unchanged.
 */
package com.meldatec.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.SDKContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.event.ISdkExitListener;
import com.meldatec.baselibrary.event.ISdkInitListener;
import com.meldatec.baselibrary.event.ISdkLoginListener;
import com.meldatec.baselibrary.event.ISdkLogoutListener;
import com.meldatec.baselibrary.event.ISdkPayListener;
import com.meldatec.baselibrary.event.ISdkRealNameListener;
import com.meldatec.baselibrary.event.ISdkRoleListener;
import com.meldatec.baselibrary.interfaceevent.ExitEvent;
import com.meldatec.baselibrary.interfaceevent.InitEvent;
import com.meldatec.baselibrary.interfaceevent.PayCreateEvent;
import com.meldatec.baselibrary.interfaceevent.RealNameEvent;
import com.meldatec.baselibrary.interfaceevent.SubmitRoleEvent;
import com.meldatec.baselibrary.interfaceevent.UserLoginEvent;
import com.meldatec.baselibrary.interfaceevent.UserLogoutEvent;
import com.meldatec.baselibrary.reflection.ChannelManager;
import com.meldatec.baselibrary.reflection.WELDATRAReflection;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

/***
 * SDK对接接口类
 */
public class AqyApi {

    private static final String TAG = "dyna_XGApi";
	
	/**
	 * Set only when init receives a non-null Activity; it is null until then and is left unchanged
	 * by an init call that fails.
	 */
	private Activity mActivity;
	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private AqyApi(){}
    /**
     * 获取实例
     */
    public static final AqyApi getInstance(){
        return SingletonHolder.INSTANCE;
    }
	/**
	 * The JVM initializes this holder once, on the first getInstance call, so a single instance is
	 * created lazily and without locking.
	 */
	private static class SingletonHolder{
        private static final AqyApi INSTANCE = new AqyApi();
    }
	
	/**
	 * 获取当前activity
	 */
	public Activity getActivity(){
		// Returns the Activity from the last init that passed the null check, or null if no init
		// has passed it.
		return mActivity;
	}
	
    /**
     * sdk初始化
     * @param activity 调用SDK的入口Activity,请填写Activity的实例，不能为null,否则没有后续操作
     * @param isDebug
     */
    public void init(Activity activity, boolean isDebug){
		MyLog.i(TAG, "-------- init start --------");
		// With a null Activity nothing is configured or stored. The failure reaches the host only
		// if setSdkInitListener was called earlier; otherwise it is only logged.
		if(activity == null){
			//回调上一层
			if (sdkInitListener !=null){
				SdkInitResult result = new SdkInitResult();
				result.setErrorCode(SDKContants.RESULT_FAIL);
				result.setErrorMesage("Activity is null");
				sdkInitListener.initResult(result);
			}
			
			MyLog.e(TAG, "Activity is null， 初始化失败");
			return;
		}
		
		mActivity = activity;
		// readConfig runs before startInit, and isDebug is used only by readConfig here.
		GetMetaData.getInstance().readConfig(activity, isDebug);//初始化SDK配置信息
		// Passes the current sdkInitListener, which is null if no setter has run yet; the third
		// argument is always null.
		InitEvent.getInstance().startInit(activity, sdkInitListener, null);
    }
	
	/**
	 * 初始化回调实例
	 */
	private ISdkInitListener sdkInitListener;
	/**
	 * 设置初始化回调接口
	 * @param sdkInitListener
	 */
	public void setSdkInitListener(ISdkInitListener sdkInitListener){
		// Kept here for init's null-Activity path and also registered on InitEvent, so both local
		// failures and InitEvent's results go to the same listener.
		this.sdkInitListener = sdkInitListener;
		InitEvent.getInstance().setmInitListener(sdkInitListener);//设置初始化回调
	}
    /**
	 * 退出游戏
	 * @param activity 当前Activity实例
	 */
	public void exit(Activity activity){
		WELDATRAReflection.getInstance().exit(activity);
	}
	
	/**
	 * 用户登录
	 * @param activity 当前Activity
	 */
	public void login( Activity activity){

		MyLog.e(TAG, "------ login start ------");
		SdkLoginResult result = new SdkLoginResult();
		// A null Activity is reported through UserLoginEvent.returnLoginResult with a fail code,
		// and the reflection login is skipped.
		if(activity == null){
			MyLog.e(TAG, "上下文不能为空");
			result.setErrorCode(SDKContants.RESULT_FAIL);
			result.setErrorMesage("上下文是必须参数不能为空,请正确配置");
			UserLoginEvent.getInstance().returnLoginResult(result);
			return;
		}
		WELDATRAReflection.getInstance().login(activity);
	}
	
	/**
	 * 登录回调实例
	 */
	private ISdkLoginListener sdkLoginListener;
	/**
	 * 设置SDK的登录接口监听
	 */
	public void setSdkLoginListener(final ISdkLoginListener sdkLoginListener){
		this.sdkLoginListener = sdkLoginListener;
		//SDK登录回调
		UserLoginEvent.getInstance().setmLoginListener(sdkLoginListener);
	}
	
	/**
	 * 设置SDK的退出登录接口监听
	 */
	public void setSdkLogoutListener(final ISdkLogoutListener logoutListener){
		//SDK退出登录回调
		UserLogoutEvent.getInstance().setmLogoutListener(logoutListener);
	}
	
    /**
	 * 退出当前账号
	 * @param activity 当前Activity
	 */
	public void logout(Activity activity){
		
		//更改保存账号信息
		LoginContants.getInstance().setAccount("");
    	// The account and user id are blanked before WELDATRAReflection.logout runs, so the stored
    	// login is already empty while that call runs.
    	LoginContants.getInstance().setUserId("");
		
		WELDATRAReflection.getInstance().logout(activity);
	}
	
	/**
	 * 发起支付
	 * @param activity 当前Activity
	 * @param propsInfo 订单信息
	 */
	public void pay(Activity activity, GamePropsInfo propsInfo){
		MyLog.w(TAG, "fun#pay propsInfo:" + propsInfo.toString());

		// The checks run in a fixed order: price, then order id, then Activity. The first one that
		// fails sends one fail result and returns. Only an exact zero price is rejected here; a
		// price of 6, for example, passes on to the order id check.
		if (propsInfo.getPropsPrice() ==0){
			SdkPayResult result = new SdkPayResult();
	        result.setErrorCode(SDKContants.RESULT_FAIL);
	        result.setErrorMesage("支付金额必须大于0元!");
			// Each validation error goes to the listener stored by setSdkPayListener; if none was
			// set, the call returns without notifying anyone.
			if (sdkPayListener !=null){
				sdkPayListener.payResult(result);
			}
			return;
		}
		
		// Both null and zero-length order ids are rejected.
		if (TextUtils.isEmpty(propsInfo.getGameOrderId())){
			SdkPayResult result = new SdkPayResult();
	        result.setErrorCode(SDKContants.RESULT_FAIL);
	        result.setErrorMesage("请设置支付订单号!");
			if (sdkPayListener !=null){
				sdkPayListener.payResult(result);
			}
			return;
		}
		
		if(activity == null){
			MyLog.e(TAG, "上下文不能为空");
			SdkPayResult result = new SdkPayResult();
	        result.setErrorCode(SDKContants.RESULT_FAIL);
	        result.setErrorMesage("上下文是必须参数不能为空,请正确配置");
			if (sdkPayListener !=null){
				sdkPayListener.payResult(result);
			}
			return;
		}
		// A PayCreateEvent is created for this Activity, and the order started, only after all
		// three checks pass.
		PayCreateEvent payCreateEvent = new PayCreateEvent(activity);
		payCreateEvent.startPayCreate(propsInfo);
	}
	
	/**
	 * 支付回调实例
	 */
	private ISdkPayListener sdkPayListener;
	/**
	 * 设置SDK的支付接口监听
	 */
	public void setSdkPayListener(final ISdkPayListener sdkPayListener){
		// Stored for pay's validation errors and also registered on the PayCreateEvent singleton.
		this.sdkPayListener = sdkPayListener;
		//SDK发起支付回调
		PayCreateEvent.getInstance().setSdkPayListener(sdkPayListener);
	}

	/**
	 * 检查是否实名
	 */
	public void queryRealname(Activity activity,ISdkRealNameListener realNameListener){
		// The listener is registered on RealNameEvent before the query starts, so it is already in
		// place when the query runs.
		RealNameEvent.getInstance().setmRealnameListener(realNameListener);
		WELDATRAReflection.getInstance().queryRealname(activity);
    }

	/**
	 * 设置是否使用SDK的实名
	 * @param isTrue
	 */
	public void useSdkRealName(boolean isTrue){
		// Only records the flag on RealNameEvent; nothing is queried here.
		RealNameEvent.getInstance().setUseSdkRealName(isTrue);
	}
	
	/**
	 * 角色数据上传接口
	 * @param activity 当前Activity
	 * @param rolesInfo 角色数据信息对象
	 */
	public void submitRoleInfo(Activity activity, RolesInfo rolesInfo){
		// The role goes to SubmitRoleEvent first and then to WELDATRAReflection, in that order.
		SubmitRoleEvent.getInstance().submitRole(rolesInfo);
		WELDATRAReflection.getInstance().submitRoleInfo(activity, rolesInfo);
	}
	/**
	 * 角色上传回调实例
	 */
	private ISdkRoleListener sdkRoleListener;
	/**
	 * 设置SDK的角色上传接口监听
	 */
	public void setSdkRoleListener(final ISdkRoleListener sdkRoleListener){
		this.sdkRoleListener = sdkRoleListener;
		//SDK角色上传回调
		SubmitRoleEvent.getInstance().setSdkRoleListener(sdkRoleListener);
	}
	
	/**
	 * 获取当前SDK的版本号
	 */
	public String sdkVerision(){
		// Returns a fixed string; it is not read from configuration.
		return "V1.1.5";
	}
	
	/**
	 * 设置退出游戏接口
	 * @param sdkExitListener 游戏退出接口
	 */
	public void setSdkExitListener(ISdkExitListener sdkExitListener){
		// Unlike the other setters, no copy is kept on this object; the listener lives only on
		// ExitEvent.
		ExitEvent.getInstance().setmExitListener(sdkExitListener);
	}

	/**
	 * 销毁
	 * @param activity
	 */
	public void onDestroy(Activity activity) {
		// This and the following callbacks forward their arguments unchanged to
		// WELDATRAReflection. AqyApplication's overrides call the Application-level ones, and the
		// Activity-level ones take effect only if the host Activity calls them from its matching
		// overrides.
		WELDATRAReflection.getInstance().onDestroy(activity);
	}

	/**
	 * 返回键
	 * @param activity
	 */
	public void onBackPressed(Activity activity) {
		WELDATRAReflection.getInstance().onBackPressed(activity);
	}

	/**
	 * 页面恢复
	 * @param activity
	 */
	public void onResume(Activity activity) {
		WELDATRAReflection.getInstance().onResume(activity);
	}

	/**
	 * 页面停止
	 * @param activity
	 */
	public void onStop(Activity activity) {
		WELDATRAReflection.getInstance().onStop(activity);
	}

	/**
	 * 页面重新开始
	 * @param activity
	 */
	public void onRestart(Activity activity) {
		WELDATRAReflection.getInstance().onRestart(activity);
	}

	/**
	 * 界面开始
	 * @param activity
	 */
	public void onStart(Activity activity) {
		WELDATRAReflection.getInstance().onStart(activity);
	}

	/**
	 * 页面暂停
	 * @param activity
	 */
	public void onPause(Activity activity) {
		WELDATRAReflection.getInstance().onPause(activity);
	}

	/**
	 * 请求权限返回结果
	 * @param activity
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		WELDATRAReflection.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	/**
	 * onConfigurationChanged
	 * @param activity
	 * @param config
	 */
	public void onConfigurationChanged(Activity activity, Configuration config) {
		WELDATRAReflection.getInstance().onConfigurationChanged(activity,config);
	}

	/**
	 * onActivityResult
	 * @param activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		WELDATRAReflection.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * handleIntent
	 * @param act
	 * @param intent
	 */
	public void handleIntent(Activity act, Intent intent) {
		WELDATRAReflection.getInstance().handleIntent(act,intent);
	}

	/**
	 * onConfigurationChanged
	 * @param applcation
	 * @param configuration
	 */
	public void onConfigurationChanged(Application applcation, Configuration configuration) {
		WELDATRAReflection.getInstance().onConfigurationChanged(applcation,configuration);
	}

	/**
	 * onTerminate
	 * @param application
	 */
	public void onTerminate(Application application) {
		WELDATRAReflection.getInstance().onTerminate(application);
	}

	/**
	 * attachBaseContext
	 * @param application
	 * @param context
	 */
	public void attachBaseContext(Application application, Context context) {
		WELDATRAReflection.getInstance().attachBaseContext(application,context);
	}

	/**
	 * initApplication
	 * @param application
	 */
	public void initApplication(Application application){
		// The channel is set up through ChannelManager before WELDATRAReflection.initApplication
		// runs; AqyApplication.onCreate makes this call.
		ChannelManager.getInstance().initChannel(application);
		WELDATRAReflection.getInstance().initApplication(application);
	}
}
