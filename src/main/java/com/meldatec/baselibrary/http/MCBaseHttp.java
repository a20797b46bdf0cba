/*
 * Process-wide singleton, created on first access through a holder class, that lazily builds one
 * Volley RequestQueue and reuses it for every MCBaseRequest.
 */
package com.meldatec.baselibrary.http;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.meldatec.sdk.AqyApi;

public class MCBaseHttp {

    private MCBaseHttp proxy;

    private MCBaseHttp(){

    }

    private RequestQueue queue;

    private static class InstanceHolder{
        private static final MCBaseHttp instance = new MCBaseHttp();
    }

    public static MCBaseHttp getInstance(){
        return InstanceHolder.instance;
    }

    public RequestQueue queue(){
        if(queue == null){
            // The first call requires AqyApi to already hold an activity, since the queue is built
            // from its application context.
            queue = Volley.newRequestQueue(AqyApi.getInstance().getActivity().getApplicationContext());
        }
        return queue;
    }
}
