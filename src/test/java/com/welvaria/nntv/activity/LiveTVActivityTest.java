/*
 * Tests LiveTVActivity against the stub station reached through Station's proxy. The channel list
 * fills with three rows, and tapping row 1 opens the player with that channel's title and address.
 * Flings on the banner flipper move the shown banner and the white indicator together. A dead
 * proxy leads to a toast, a dismissed dialog and no adapter. The @After hook clears the proxy
 * properties so one test's setting does not reach the next.
 */
package com.welvaria.nntv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveTVActivityTest {
	@After
	public void clearProxy() {
		Station.clearProxy();
	}

	@Test
	public void listsChannelsAndATapOpensThePlayer() throws Exception {
		Station.useAsProxy();
		LiveTVActivity live = Robolectric.buildActivity(LiveTVActivity.class).setup().get();
		ListView list = live.findViewById(R.id.live_tv_listView);
		// The list is loaded in the background, so the adapter exists only after the looper has
		// delivered the reply.
		Station.waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		// A null convertView forces a freshly inflated row; position 1 is the second channel,
		// which takes the gray id that both row layouts share.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("都市频道", ((TextView) row.findViewById(R.id.channel_list_gray_item_titleTextView)).getText().toString());

		// A null view with position 1 and id 1 fires the list's item listener as a tap on that row
		// would.
		list.performItemClick(null, 1, 1);
		Station.assertOpensPlayer(live, "都市频道", "http://src.tvstation.example/live/city.m3u8");
	}

	@Test
	public void flingsMoveTheBannerAndItsWhiteIndicator() throws Exception {
		Station.useAsProxy();
		LiveTVActivity live = Robolectric.buildActivity(LiveTVActivity.class).setup().get();
		ViewFlipper flipper = live.findViewById(R.id.live_tv_adImgsView);
		LinearLayout indicators = live.findViewById(R.id.live_tv_circleIndicatorLayout);
		// The three indicators appear only once the banner data has arrived, and the first one
		// starts white.
		Station.waitFor(() -> indicators.getChildCount() == 3);
		assertWhite(indicators, 0);

		// A move from x 300 to x 50 is right to left and should advance the flipper from child 0
		// to child 1.
		fling(flipper, 300, 50);
		// The second banner's image is downloaded in the background and posted back, so the test
		// waits for its drawable before checking the position.
		Station.waitFor(() -> ((ImageView) flipper.getChildAt(1).findViewById(R.id.img_with_progress_imgView)).getDrawable() != null);
		assertEquals(1, flipper.getDisplayedChild());
		assertWhite(indicators, 1);

		// The opposite fling, from 50 to 300, must bring the flipper and the white indicator back
		// to 0.
		fling(flipper, 50, 300);
		assertEquals(0, flipper.getDisplayedChild());
		assertWhite(indicators, 0);
	}

	@Test
	public void failedListShowsToastAndNothingElse() throws Exception {
		Station.useDeadProxy();
		LiveTVActivity live = Robolectric.buildActivity(LiveTVActivity.class).setup().get();
		// The toast appears only after the failed background load has posted back, so the test
		// waits for it.
		Station.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("频道列表获取失败", ShadowToast.getTextOfLatestToast());
		// getLatestDialog must be non-null, so the progress dialog was shown; it must also be
		// dismissed once the load has failed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(((ListView) live.findViewById(R.id.live_tv_listView)).getAdapter());
	}

	/**
	 * Checks the three indicators by the resource their drawables were created from: circle_white
	 * at index white, circle_black everywhere else.
	 */
	private static void assertWhite(LinearLayout indicators, int white) {
		for (int i = 0; i < 3; i++) {
			assertEquals(i == white ? R.drawable.circle_white : R.drawable.circle_black,
					shadowOf(((ImageView) indicators.getChildAt(i)).getDrawable()).getCreatedFromResId());
		}
	}

	/**
	 * Sends down, a move halfway along and up, 10 ms apart at y 50. The move from 300 to 50 thus
	 * covers 250 px in 20 ms.
	 */
	private static void fling(View view, float fromX, float toX) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 50, 0));
	}
}
