/*
 * Backs a list view with a list of maps and shows each map's "ChannelName" value as a row's text.
 * Rows alternate between a gray layout and a white layout by position parity. Declaring two view
 * types makes the list recycle a gray row only into a gray position and a white row only into a
 * white one, so the alternation survives scrolling.
 */
package com.welvaria.nntv.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvaria.nntv.activity.R;

import java.util.List;
import java.util.Map;

/** The channel list: rows of ChannelName, gray where position % 2 is grayParity, else white. */
public class AdapterViewAdapter extends BaseAdapter {
	private final List<Map<String, Object>> list;
	private final LayoutInflater inflater;
	/**
	 * Only 0 or 1 can match. With 0, positions 0, 2 and 4 are gray and 1, 3 and 5 are white. Any
	 * other value makes every row white, because position % 2 never equals it.
	 */
	private final int grayParity;

	public AdapterViewAdapter(Context context, List<Map<String, Object>> list, LayoutInflater inflater, int grayParity) {
		this.list = list;
		this.inflater = inflater;
		this.grayParity = grayParity;
	}

	public Map<String, Object> getMapItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return getMapItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id names a different row once the list changes.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This must match the range getItemViewType returns, 0 or 1, or recycling would mix the
		// two layouts.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position % 2 == grayParity ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A layout is inflated only when there is no recycled view; a recycled one already has the
		// right layout for this type. Both layouts must contain
		// channel_list_gray_item_titleTextView, and the map must hold a non-null ChannelName
		// because toString is called on it.
		if (convertView == null) {
			convertView = inflater.inflate(getItemViewType(position) == 0
					? R.layout.channel_list_gray_item : R.layout.channel_list_white_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.channel_list_gray_item_titleTextView))
				.setText(getMapItem(position).get("ChannelName").toString());
		return convertView;
	}
}
