package com.meldatec.apiadapter.channel;

import android.app.Application;

/**
 * 渠道继承的application类
 */
public class ChannelApplication extends Application {
}
