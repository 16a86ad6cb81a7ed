// Stand-in for Google Mobile Ads' AdView, an outside ad service: an empty view; no ads are shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /**
     * There is no (Context, AttributeSet) constructor, so unlike the library it can't be inflated.
     */
    public AdView(Context context) {
        super(context);
    }
}
