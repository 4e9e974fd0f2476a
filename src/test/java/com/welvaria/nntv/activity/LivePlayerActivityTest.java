/*
 * Starts the player with a "url" and a "title" extra. It checks that the title is shown, that the
 * address reaches the VideoView unchanged and that playback has begun. Two taps on the control
 * button then pause and resume, each checked through isPlaying and the button label, and the
 * return button must finish the activity.
 */
package com.welvaria.nntv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {
	@Test
	public void playsTheChannelPausesResumesAndReturns() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class)
				.putExtra("url", "http://src.tvstation.example/live/news.m3u8").putExtra("title", "新闻综合");
		// setup drives the activity through create, start and resume, so onCreate's start call has
		// already run.
		LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
		VideoView video = player.findViewById(R.id.live_play_tvView);
		Button control = player.findViewById(R.id.live_play_playControlBtn);
		assertEquals("新闻综合", ((TextView) player.findViewById(R.id.live_play_titleTextView)).getText().toString());
		// The shadow records the address given to setVideoURI, so the check compares strings and
		// nothing is streamed.
		assertEquals("http://src.tvstation.example/live/news.m3u8", shadowOf(video).getVideoURIString());
		// Playback must already be on without a tap, as onCreate starts it.
		assertTrue(video.isPlaying());

		// The first tap sees isPlaying true and takes the pause branch.
		control.performClick();
		assertFalse(video.isPlaying());
		assertEquals("播放", control.getText().toString());
		control.performClick();
		assertTrue(video.isPlaying());
		assertEquals("暂停", control.getText().toString());

		player.findViewById(R.id.live_play_returnBtn).performClick();
		// finish only marks the activity as finishing, which isFinishing reports at once.
		assertTrue(player.isFinishing());
	}
}
