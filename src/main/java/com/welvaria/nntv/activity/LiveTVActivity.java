/*
 * Shows a channel list and a swipeable ad banner built from one network request.
 * getDataAndSetComponents hands a request map to a TaskHandler. Its task takes the parsed result,
 * fills the list from the "ChannelInfo" entries and creates one indicator dot per "AdImageInfo"
 * entry. Ad pages are added to the ViewFlipper lazily: only the first is inflated up front, and
 * showNext appends each later page the first time it is reached, so flipper child order always
 * equals ad index. Flings on the banner call showNext and showPrevious, which keep currentADIndex
 * and the white dot in step.
 */
package com.welvaria.nntv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.welvaria.nntv.ui.NNListView;
import com.welvaria.nntv.utils.AdapterViewAdapter;
import com.welvaria.nntv.utils.CUCNetData;
import com.welvaria.nntv.utils.ImageSetter;
import com.welvaria.nntv.utils.MapBuilder;
import com.welvaria.nntv.utils.Task;
import com.welvaria.nntv.utils.TaskHandler;

import java.util.List;
import java.util.Map;

public class LiveTVActivity extends BaseActivity{
    private NNListView listView;
    private AdapterViewAdapter adapter;
	
    private ViewFlipper adViewFlipper;
    private LinearLayout circleIndicatorLayout;
    private ImageView[] circleIndicators;
    /**
     * One flag per ad, set to true once that ad's page has been added to the flipper; it is sized
     * to the ad list inside the task.
     */
    private boolean[] isAdLoaded;

    /**
     * Index of the ad on screen and of the white dot. It starts at the field default of 0 and
     * stays between 0 and the ad count minus one.
     */
    private int currentADIndex;
    
    List<Map<String,Object>> adInfoList;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_tv);
        initComponents();
        getDataAndSetComponents();
    }

    private void initComponents(){
    	adViewFlipper = findViewById(R.id.live_tv_adImgsView);
    	listView = findViewById(R.id.live_tv_listView);
    	circleIndicatorLayout = findViewById(R.id.live_tv_circleIndicatorLayout);
    }
    
	private void getDataAndSetComponents(){
		TaskHandler taskHandler = new TaskHandler(LiveTVActivity.this, new Task() {
			
			@Override
			public void doTask(CUCNetData result) {
				//List Handle
				List<Map<String,Object>> list = result.getList("ChannelInfo");
				adapter = new AdapterViewAdapter(getApplicationContext(),
						list, getLayoutInflater()
						, 0);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(getApplicationContext(), LivePlayerActivity.class);
						// Each row's map supplies the extras: its VideoURL and ChannelName values
						// become the "url" and "title" the player receives.
						intent.putExtra("url", adapter.getMapItem(position).get("VideoURL").toString());
						intent.putExtra("title", adapter.getMapItem(position).get("ChannelName").toString());
						startActivity(intent);
					}
				});
				
				//AD Handle
				adInfoList = result.getList("AdImageInfo");

				// One dot per ad. All dots start black, and the dot for the ad on screen is
				// switched to white.
				circleIndicators = new ImageView[adInfoList.size()];

				isAdLoaded = new boolean[adInfoList.size()];
				for(int i = 0; i < circleIndicators.length; i ++){
					circleIndicators[i] = new ImageView(getApplicationContext());
					circleIndicators[i].setPadding(5, 5, 5, 5);
					circleIndicators[i].setImageResource(R.drawable.circle_black);
					circleIndicatorLayout.addView(circleIndicators[i], new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				// With no ads both arrays are empty and nothing is added to the flipper. showNext
				// and showPrevious then change nothing, because their index checks fail (0 < -1
				// and 0 > 0).
				if(circleIndicators.length > 0){
				circleIndicators[currentADIndex].setImageResource(R.drawable.circle_white);

		        View viewWithProgressBar = LayoutInflater.from(getApplicationContext()).inflate(R.layout.img_with_progress, null);
		        // currentADIndex is still 0 here, so the ad loaded up front is the first one,
		        // matching the white dot set above.
		        ImageSetter.setImage(getApplicationContext(), viewWithProgressBar, adInfoList.get(0).get("ImageURL").toString(), getBaseHandler(), adViewFlipper);
		        
		        adViewFlipper.addView(viewWithProgressBar, new ViewGroup.LayoutParams(
		        		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		        isAdLoaded[0] = true;
				}
				
				final GestureDetector gd = new GestureDetector(new GestureDetector.OnGestureListener() {		public boolean onSingleTapUp(MotionEvent e) {
						return true;
					}

					public void onShowPress(MotionEvent e) {

					}

					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						return true;
					}

					public void onLongPress(MotionEvent e) {

					}

					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// A finger moving right (start X smaller than end X) goes back one ad. Any
						// other fling, including one with equal start and end X, goes forward.
						if(e1.getX()<e2.getX()){
							showPrevious();
						}else{ 
							showNext();
						}
						return true;
					}

					// Returning true for the down event lets the touch listener below consume
					// ACTION_DOWN, which the view needs in order to keep passing the rest of the
					// gesture to the detector.
					public boolean onDown(MotionEvent e) {
						return true;
					}
				});
			
				adViewFlipper.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return gd.onTouchEvent(event);
					}
				});
			}
			
		}, true
		, "正在获取频道列表", true
		, "频道列表获取失败");
		// The request map carries the channel XML address and empty key and value arrays.
		taskHandler.execute(MapBuilder.buildMap(new String[]{"url", "keys", "values"}
		, new Object[]{"http://src.tvstation.example/vres/Channelinfo.xml",
			new String[]{}, new String[]{}}));
	}
	
	/**
	 * Advances one ad unless already on the last. Example with three ads at index 0: the index
	 * becomes 1, isAdLoaded[1] is false, so a page for ad 1 is inflated and appended as flipper
	 * child 1 before showNext displays it.
	 */
	private void showNext(){
		if(currentADIndex<circleIndicators.length - 1){
			circleIndicators[currentADIndex].setImageResource(R.drawable.circle_black);
			currentADIndex++;
			circleIndicators[currentADIndex].setImageResource(R.drawable.circle_white);
		adViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_left_in));
		adViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_left_out));

		if(isAdLoaded[currentADIndex] == false){
		isAdLoaded[currentADIndex] = true;
		View viewWithProgressBar = LayoutInflater.from(getApplicationContext()).inflate(R.layout.img_with_progress, null);
	    ImageSetter.setImage(getApplicationContext(), viewWithProgressBar, adInfoList.get(currentADIndex).get("ImageURL").toString(), getBaseHandler(), adViewFlipper);
	    adViewFlipper.addView(viewWithProgressBar, new ViewGroup.LayoutParams(
	        		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		adViewFlipper.showNext();
		}
	}
	
	/**
	 * Steps back one ad unless on the first. No page is added, because every lower index was
	 * loaded on the way forward, so the flipper's previous child is always the ad at the new
	 * index.
	 */
	private void showPrevious(){
		if(currentADIndex>0){
			circleIndicators[currentADIndex].setImageResource(R.drawable.circle_black);
			currentADIndex--;
			circleIndicators[currentADIndex].setImageResource(R.drawable.circle_white);
		adViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_right_in));
		adViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_right_out));

		adViewFlipper.showPrevious();
		}
	}
}
