/*
 * Parses a favorites answer by handing it to CondensationParser.parseList with the key
 * "favorites", so favorites and the post list yield the same CondensationResult items.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.CondensationResult;

import java.util.List;

import org.json.JSONException;

/**
 * @Descripion: 我的凝聚收藏list解析类
 *
 */
public class CollectionCondenParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseCollectionCondens(response);
	}

	/**
	 * Same items as CondensationParser, read from "favorites". Returns null when the array is
	 * missing or empty.
	 */
	public List<CondensationResult> parseCollectionCondens(String response) throws JSONException {
		return CondensationParser.parseList(response, "favorites");
	}

}
