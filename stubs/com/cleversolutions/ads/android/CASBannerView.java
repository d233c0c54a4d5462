// Stand-in for the CAS ads SDK (not served): the banner view, a plain grey "Ad" strip once it has
// a manager.
package com.cleversolutions.ads.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.cleversolutions.ads.MediationManager;

public class CASBannerView extends TextView {

    public CASBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setManager(MediationManager manager) {
        setText(manager == null ? "" : "Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(manager == null ? Color.TRANSPARENT : Color.LTGRAY);
    }
}
