/*
 * Stand-in for the StartApp SDK's ad (the ad service is not rebuilt): it shows nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }
}
