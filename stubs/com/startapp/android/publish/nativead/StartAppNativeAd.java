// Stand-in for the StartApp ad SDK, which no registry serves: no ad is ever loaded or shown.
package com.startapp.android.publish.nativead;

import android.content.Context;

import java.util.ArrayList;

public class StartAppNativeAd {

    public StartAppNativeAd(Context context) {
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<NativeAdDetails>();
    }
}
