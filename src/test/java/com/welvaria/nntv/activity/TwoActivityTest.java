/*
 * Tests TwoActivity against the stub station. With the proxy on, the list holds three channels as
 * soon as setup returns, row 2's icon arrives later, and a tap on row 2 opens the player. A
 * one-row-high list scrolled past row 0 and back still gives row 1 a FrameLayout. A dead proxy
 * yields a toast and an empty adapter.
 */
package com.welvaria.nntv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwoActivityTest {
	@After
	public void clearProxy() {
		Station.clearProxy();
	}

	@Test
	public void listsChannelsWithIconsAndATapOpensThePlayer() throws Exception {
		Station.useAsProxy();
		TwoActivity two = Robolectric.buildActivity(TwoActivity.class).setup().get();
		ListView list = two.findViewById(R.id.view);
		// There is no wait before this check, so the channels must already be in the adapter when
		// setup returns.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("热播剧场", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// Only the icon needs waiting for, because it is loaded in the background and posted back
		// to the row.
		Station.waitFor(() -> ((ImageView) row.findViewById(R.id.imgurl)).getDrawable() != null);

		// A null view with position 2 and id 2 fires the item listener as a tap on row 2 would.
		list.performItemClick(null, 2, 2);
		Station.assertOpensPlayer(two, "热播剧场", "http://src.tvstation.example/live/drama.m3u8");
	}

	@Test
	public void rowsKeepAlternateLayoutsWhenScrolled() throws Exception {
		Station.useAsProxy();
		ActivityController<TwoActivity> two = Robolectric.buildActivity(TwoActivity.class).create();
		ListView list = two.get().findViewById(R.id.view);
		// The height is changed after create but before the first layout, which happens once the
		// activity becomes visible.
		list.getLayoutParams().height = 40; // row 0 shows
		two.start().resume().visible();
		list.setSelection(2); // row 0 leaves, row 2 shows
		// Idling runs the pending layout so the selection takes effect before the scroll.
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolling back 30 px brings row 1 into view above row 2, so the list must build a row
		// for it, possibly from the recycled row 0.
		list.scrollListBy(-30);
		assertEquals(1, list.getFirstVisiblePosition());
		// The class of the first visible child shows which view the list built or reused for row
		// 1.
		assertTrue(list.getChildAt(0) instanceof FrameLayout);
	}

	@Test
	public void failedListShowsToastAndAnEmptyList() throws Exception {
		Station.useDeadProxy();
		TwoActivity two = Robolectric.buildActivity(TwoActivity.class).setup().get();
		// The toast is checked right after setup with no wait, so the failure must already be
		// reported by the time setup returns.
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
		// The adapter exists even after a failed download; it is simply empty.
		assertEquals(0, ((ListView) two.findViewById(R.id.view)).getAdapter().getCount());
	}
}
