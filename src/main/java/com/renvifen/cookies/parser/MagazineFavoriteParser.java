/*
 * Reads the favourite state of a magazine item from a flat reply: the status and the "isfavorites"
 * flag, both as strings, with "" for missing keys.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.MagazineFavoriteResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 杂志收藏状态解析类
 * 
 */
public class MagazineFavoriteParser extends ResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        return parseMagazineFavorite(response);
    }

    public MagazineFavoriteResult parseMagazineFavorite(String response) throws JSONException {
        MagazineFavoriteResult result = new MagazineFavoriteResult();
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject != null) {
            result.status = jsonObject.optString("status");//状态信息
            // The key is all lower case here, unlike "isFavorites" in the list parsers.
            result.isfavorites = jsonObject.optString("isfavorites");//是否收藏

        }
        return result;
    }

}
