/*
 * Builds the main screen as three tabs, each hosting its own activity started from an Intent:
 * LiveTVActivity, TwoActivity and ThreeActivity.
 */
package com.welvaria.nntv.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class MainTagActivity extends TabActivity{
		private TabHost tabHost;  
	    @Override  
	    protected void onCreate(Bundle savedInstanceState) {  
	        super.onCreate(savedInstanceState);  
	        setContentView(R.layout.tab_activity);
	        
	        tabHost=getTabHost();  
	  
            // Each TabSpec gets a tag, a label with an icon, and the activity that fills its
            // content. The tab appears only once it is added below.
            TabHost.TabSpec tab1=tabHost.newTabSpec("标签1");  
            tab1.setIndicator("直播",getResources().getDrawable(R.drawable.zhibo));  
            Intent it1=new Intent(this,LiveTVActivity.class);  
            tab1.setContent(it1);  
           
            
            TabHost.TabSpec tab2=tabHost.newTabSpec("标签2");  
            tab2.setIndicator("推荐",getResources().getDrawable(R.drawable.paihang));  
            Intent it2=new Intent(this,TwoActivity.class);  
            tab2.setContent(it2);  
            
            TabHost.TabSpec tab3=tabHost.newTabSpec("标签3");  
            tab3.setIndicator("老友网", getResources().getDrawable(R.drawable.fenlei));  
            Intent it3=new Intent(this,ThreeActivity.class);  
            tab3.setContent(it3);  
            
            // Tabs appear in the order they are added, so the live TV tab comes first and is the
            // one shown when the screen opens.
            tabHost.addTab(tab1);  
            tabHost.addTab(tab2);  
            tabHost.addTab(tab3);  
	      }
}
