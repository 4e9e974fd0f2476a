/*
 * Shows a fixed forum page in a WebView, registering an object with no methods under the
 * JavaScript name "demo" before loading the page.
 */
package com.welvaria.nntv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class ThreeActivity extends Activity {
	private WebView webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.three_activity);
		 webview=findViewById(R.id.webview);  
	     webview.addJavascriptInterface(new Object(){
	    	
	     }, "demo");
	     webview.loadUrl("http://sns.tvstation.example/forum.php");
	}
}
