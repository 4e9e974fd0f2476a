package com.welvaria.nntv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
		ListView list = (ListView) two.findViewById(R.id.view);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("热播剧场", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.imgurl)).getDrawable());

		list.performItemClick(null, 2, 2);
		Station.assertOpensPlayer(two, "热播剧场", "http://src.tvstation.example/live/drama.m3u8");
	}

	@Test
	public void failedListShowsToastAndAnEmptyList() throws Exception {
		Station.useDeadProxy();
		TwoActivity two = Robolectric.buildActivity(TwoActivity.class).setup().get();
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) two.findViewById(R.id.view)).getAdapter().getCount());
	}
}
