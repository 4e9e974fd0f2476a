/*
 * Checks that MainTagActivity registers three tabs, tagged 标签1 to 标签3. Their labels, in order,
 * must be 直播, 推荐 and 老友网, and their content intents must name LiveTVActivity, TwoActivity and
 * ThreeActivity. A second test checks that ThreeActivity's WebView is asked to load the forum
 * page.
 */
package com.welvaria.nntv.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainTagActivityTest {
	@Test
	public void threeTabsOpenLiveRecommendedAndForum() {
		TabHost tabHost = Robolectric.buildActivity(MainTagActivity.class).setup().get().getTabHost();
		String[] labels = {"直播", "推荐", "老友网"};
		Class<?>[] activities = {LiveTVActivity.class, TwoActivity.class, ThreeActivity.class};
		for (int i = 0; i < 3; i++) {
			// Tags are one-based, so index i looks up 标签(i + 1).
			ShadowTabHost.ShadowTabSpec tab = shadowOf(shadowOf(tabHost).getSpecByTag("标签" + (i + 1)));
			assertEquals(labels[i], tab.getIndicatorLabel());
			// Only the class name in the intent's component is compared, so no tab activity is
			// started here.
			assertEquals(activities[i].getName(), tab.getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void forumTabLoadsTheForum() {
		ThreeActivity forum = Robolectric.buildActivity(ThreeActivity.class).setup().get();
		// The shadow reports the last URL handed to the WebView; Robolectric does not fetch the
		// page.
		assertEquals("http://sns.tvstation.example/forum.php",
				shadowOf((WebView) forum.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
