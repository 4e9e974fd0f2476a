/*
 * Lists channels from ChannelService, fetched synchronously in onCreate, and opens
 * LivePlayerActivity with the tapped channel's URL and title. MyAdapter alternates two row
 * layouts. It fills each row's icon from a file in external storage named after the last path
 * segment of the image URL. When that file is absent, it downloads the image on a new thread,
 * shows it on the UI thread if the row still belongs to that URL, and saves it under that name for
 * later binds.
 */
package com.welvaria.nntv.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvaria.nntv.utils.ChannelService;
import com.welvaria.nntv.utils.ImageService;
import com.welvaria.nntv.utils.Person;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class TwoActivity extends Activity {
	private ListView listView;
	private LayoutInflater mInflater;
	private List<Person> persons;
	private ChannelService service;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_activity);
		listView = findViewById(R.id.view);
		mInflater = LayoutInflater.from(this);

		service = new ChannelService(this);
		// If loading fails, persons stays null and the adapter reports zero rows instead of
		// failing.
		try {
			persons = service.getChannels();
			for (Person person : persons) {
				System.out.println("打印:" + person.getImgurl()
						+ person.getTitle() + "地址：" + person.getUrl());
			}
		} catch (Exception e) {
			Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
			System.out.println("获取数据失败");
			e.printStackTrace();
		}
		listView.setAdapter(new MyAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With no header views, getItemAtPosition returns the adapter's getItem, which is
				// the Person at that position.
				Person p = (Person) listView.getItemAtPosition(position);
				Intent intent = new Intent(getApplicationContext(),LivePlayerActivity.class);
				intent.putExtra("url", p.getUrl().toString());
				System.out.println(p.getUrl().toString());
				intent.putExtra("title", p.getTitle().toString());
				startActivity(intent);
			}
		});
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// empty list when loading the channels failed
			return persons == null ? 0 : persons.size();
		}

		@Override
		public Object getItem(int position) {
			return persons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types, with position parity as the type, make the list recycle even rows
			// only into even rows. A reused convertView therefore always has the layout chosen
			// below.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return position % 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 获取对象
			Person p = persons.get(position);
			final ViewHolder holder;

			if (convertView == null) {

				if (position % 2 == 0) {

					convertView = mInflater.inflate(R.layout.item, null);
				} else {
					convertView = mInflater.inflate(R.layout.twoitem, null);
				}
				holder = new ViewHolder();
				holder.title = convertView.findViewById(R.id.title);
				holder.icon = convertView.findViewById(R.id.imgurl);
				holder.arrow = convertView.findViewById(R.id.url);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			
			// 显示在这个里面set上去
			holder.title.setText(p.getTitle());
			// The fixed background images are set on every bind, whether or not the view is
			// recycled.
			holder.icon.setBackgroundResource(R.drawable.tvlogo);
			holder.arrow.setBackgroundResource(R.drawable.arrow);

			final String iconpath = p.getImgurl();
			String iconname = getIconName(iconpath);
			final File file = new File(Environment.getExternalStorageDirectory(),
					iconname);
			// The URL is stored on the icon so the download callback can tell whether this view
			// has since been rebound to another row.
			holder.icon.setTag(iconpath);
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				holder.icon.setImageURI(uri);
			} else {
				// Clears any image left over from the row this view showed before it was recycled.
				holder.icon.setImageDrawable(null);
				new Thread() {
					public void run() {
						final Bitmap bitmap = ImageService.getImage(iconpath);
						if (bitmap != null) {
							runOnUiThread(new Runnable() {
								public void run() {
									// The image is shown only while the view still shows this URL.
									// The file is written either way, at full JPEG quality, so the
									// next bind finds it.
									if (iconpath.equals(holder.icon.getTag())) {
										holder.icon.setImageBitmap(bitmap);
									}
									FileOutputStream outStream;
									try {
										outStream = new FileOutputStream(file);
										bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
												outStream);
										outStream.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							});
						}
					}
				}.start();
			}

			return convertView;
		}

	}

	static class ViewHolder {
		TextView title;
		ImageView icon;
		ImageView arrow;

	}

	/**
	 * Takes the text after the last slash: for "img/ch/logo.png" this gives "logo.png". With no
	 * slash, lastIndexOf returns -1 and the whole path is returned. Different URLs ending in the
	 * same name share one file.
	 */
	private String getIconName(String path) {
		int start = path.lastIndexOf("/");
		return path.substring(start + 1);
	}

}
