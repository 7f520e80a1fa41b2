/*
 * Contract for an image index indicator: it is attached to a FrameLayout root, shown against a
 * ViewPager, and later hidden or removed.
 */
package com.lorneria.resicoentp.tilibrary.style;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

/**
 * Description index for images.
 */
public interface IIndexIndicator {


	void attach(FrameLayout rootView);

	void onShow(ViewPager viewPager);

	void onRemove();

	void onHide();
}
