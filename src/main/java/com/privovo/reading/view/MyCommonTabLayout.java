/*
 * A CommonTabLayout subclass that adds nothing but the two standard view constructors.
 */
package com.privovo.reading.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * The course detail screen's bottom tabs; each tab shows one of the fragments in the content
 * container.
 */
public class MyCommonTabLayout extends CommonTabLayout {

    public MyCommonTabLayout(Context context) {
        super(context);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        // The attribute constructor is the one used when the view is inflated from XML.
        super(context, attrs);
    }
}
