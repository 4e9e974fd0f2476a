/*
 * Builds the tab host activity under Robolectric with native graphics, then handles the tabs
 * tagged 标签1 to 标签3 in turn. For each tab it builds the activity named by that tab's content
 * intent and runs the main looper for a while so downloaded data can arrive. It then draws the
 * window's decor view into a bitmap, writes it to target/screens/tabN.png, and prints the tab's
 * label with the file.
 */
package com.welvaria.nntv.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the app in Robolectric, its host here; saves each tab's screen under target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		TabHost tabHost = Robolectric.buildActivity(MainTagActivity.class).setup().get().getTabHost();
		// mkdirs also creates the target folder when missing and does nothing if the folder
		// exists.
		new File("target/screens").mkdirs();
		for (int i = 1; i <= 3; i++) {
			ShadowTabHost.ShadowTabSpec tab = shadowOf(shadowOf(tabHost).getSpecByTag("标签" + i));
			Intent intent = tab.getContentAsIntent();
			// The class comes from the intent's component name, so the screenshots follow whatever
			// activity each tab launches rather than a fixed list. The intent is passed on so the
			// activity sees the same extras.
			View screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get().getWindow().getDecorView();
			for (int wait = 0; wait < 100; wait++) { // 2 s for its data
				Thread.sleep(20);
				// Each idle runs the callbacks that background loads have posted to the main
				// looper.
				shadowOf(Looper.getMainLooper()).idle();
			}
			// The bitmap takes the laid-out size of the decor view; ARGB_8888 keeps full colour
			// and alpha.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File file = new File("target/screens/tab" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality value 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(tab.getIndicatorLabel() + ": " + file);
		}
	}
}
