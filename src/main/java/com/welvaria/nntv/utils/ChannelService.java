package com.welvaria.nntv.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelService {
	public ChannelService(Context context) {
	}

	/** The recommended channels, in order; throws when the download or the parse fails. */
	public List<Person> getChannels() throws Exception {
		List<Person> persons = new ArrayList<Person>();
		// A channel lacking title, imgurl or url gives a Person with null there.
		for (Map<String, Object> channel : CUCNetData.load("http://src.tvstation.example/vres/Recommend.xml").getList("channel")) {
			persons.add(new Person((String) channel.get("title"), (String) channel.get("imgurl"), (String) channel.get("url")));
		}
		return persons;
	}
}
