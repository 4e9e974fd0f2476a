/*
 * A ListView subclass that only forwards the constructor used for XML inflation and adds no
 * behaviour of its own.
 */
package com.welvaria.nntv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NNListView extends ListView {
	public NNListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
