/*
 * Converts the "favorites" array of a reply into MagazineResult beans, one per object element,
 * copying the reply-wide status into each. parse forwards to parseFavoriteMagazines, and the
 * result is null when the array is missing or has no elements.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.MagazineResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 我的杂志收藏list解析类
 *
 */
public class FavoriteMagazineParser extends ResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        // Returns the list as Object; callers cast it to List<MagazineResult>.
        return parseFavoriteMagazines(response);
    }

    public List<MagazineResult> parseFavoriteMagazines(String response) throws JSONException {
        List<MagazineResult> list = null;
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("favorites");
            if (jsonArray != null && jsonArray.length() > 0) {
                list = new ArrayList<MagazineResult>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectItem = jsonArray.optJSONObject(i);
                    // Non-object elements are skipped, so an array of three items where one is a
                    // number yields two beans.
                    if (jsonObjectItem != null) {
                        MagazineResult result = new MagazineResult();
                        result.status = jsonObject.optString("status");//状态信息
                        result.feedid = jsonObjectItem.optString("feedid");//动态id
                        result.cover = jsonObjectItem.optString("cover");//动态封面图
                        result.feedTitle = jsonObjectItem.optString("feedTitle");//动态标题
                        result.source = jsonObjectItem.optString("source");//来源
                        result.createDate = jsonObjectItem.optString("createDate");//时间
                        // thumImage and summary are not read here, unlike in the feed parser, so
                        // they keep their bean defaults.
                        result.isFavorites = jsonObjectItem.optString("isFavorites");//是否收藏
                        list.add(result);
                    }
                }
            }
        }
        return list;


    }

}
