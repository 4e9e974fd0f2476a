/*
 * Plays the stream whose address arrives as the intent's "url" extra in a VideoView, and shows the
 * "title" extra above it. Playback starts during onCreate without a tap. The control button
 * switches between pause and play, and its label changes each time. The return button finishes the
 * activity.
 */
package com.welvaria.nntv.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

public class LivePlayerActivity extends Activity {
	private VideoView videoView;
	private Button playControlBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_play);
		videoView = findViewById(R.id.live_play_tvView);
		playControlBtn = findViewById(R.id.live_play_playControlBtn);
		((TextView) findViewById(R.id.live_play_titleTextView)).setText(getIntent().getStringExtra("title"));

		findViewById(R.id.live_play_returnBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		playControlBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isPlaying picks the branch. Because onCreate already called start, the first tap
				// pauses and sets the label to 播放, and the next tap resumes and sets it to 暂停.
				if (videoView.isPlaying()) {
					videoView.pause();
					playControlBtn.setText("播放");
				} else {
					videoView.start();
					playControlBtn.setText("暂停");
				}
			}
		});

		// The stream is handed over and started at creation, so the button's first tap always
		// finds the video playing.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		videoView.start();
	}
}
