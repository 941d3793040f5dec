package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import b.b.b.a.a.i;

/**
 * Stand-in for the ads library's banner view, under the name the layouts use.
 */
public class AdView extends i {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
