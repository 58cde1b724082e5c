/*
 * Stand-in for the StartApp SDK's set-up (the ad service is not rebuilt): it does nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    /**
     * appId and returnAds are ignored here.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
