// Stand-in for Google's native express ad view (no ad service here): loadAd shows a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NativeExpressAdView extends TextView
{
    public NativeExpressAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only sets the text "Ad". Google's view fetches an ad over the network and needs an ad size
     * and unit id set first.
     */
    public void loadAd(AdRequest request) { setText("Ad"); }
}
