package com.welvaria.nntv.utils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/** An XML reply of the station's server. */
public class CUCNetData {
	private final Document document;

	private CUCNetData(Document document) {
		this.document = document;
	}

	/** Downloads url and parses it; throws when either fails. */
	public static CUCNetData load(String url) throws Exception {
		// The stream is closed even when the parse throws.
		InputStream in = new URL(url).openStream();
		try {
			return new CUCNetData(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
		} finally {
			in.close();
		}
	}

	/** One map per element named name, in document order: its child elements' names to their text. */
	public List<Map<String, Object>> getList(String name) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Matches at any depth, so nested elements with the same name also give maps.
		NodeList nodes = document.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Only direct child elements count; text, comments and attributes are skipped.
			for (Node child = nodes.item(i).getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					// Text of all descendants is joined, and a repeated child name keeps its last
					// text: <channel><title>A</title><title>B</title></channel> gives {title=B}.
					map.put(child.getNodeName(), child.getTextContent());
				}
			}
			// An element with no child elements still adds an empty map.
			list.add(map);
		}
		return list;
	}
}
