package com.alespero.expandablecardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the expandable card view library, which no registry here serves. The app only
 * names the type, so this is a plain vertical layout that always shows its content.
 */
public class ExpandableCardView extends LinearLayout {

    public ExpandableCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
