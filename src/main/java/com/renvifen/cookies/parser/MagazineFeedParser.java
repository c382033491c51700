/*
 * Turns the "feeds" array of a reply into MagazineResult beans, one per object element, copying
 * the reply's status into each and reading thumbnail and summary in addition to the fields the
 * favourite-magazine parser reads. parse delegates to parseMagazineFeeds, and null stands for a
 * missing or empty array.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.MagazineResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 杂志
 * 
 */
public class MagazineFeedParser extends ResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        // Callers cast the Object result to List<MagazineResult>.
        return parseMagazineFeeds(response);
    }

    public List<MagazineResult> parseMagazineFeeds(String response) throws JSONException {
        List<MagazineResult> list = null;
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("feeds");
            if (jsonArray != null && jsonArray.length() > 0) {
                // Created only once a non-empty array is found, which is why an empty feed returns
                // null instead of an empty list.
                list = new ArrayList<MagazineResult>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectItem = jsonArray.optJSONObject(i);
                    if (jsonObjectItem != null) {
                        MagazineResult result = new MagazineResult();
                        result.status = jsonObject.optString("status");//状态信息
                        result.feedid = jsonObjectItem.optString("feedid");//动态id
                        result.cover = jsonObjectItem.optString("cover");//动态封面图
                        // Read separately from cover, so the bean holds both the full cover and
                        // the thumbnail link.
                        result.thumImage = jsonObjectItem.optString("thumImage");
                        result.feedTitle = jsonObjectItem.optString("feedTitle");//动态标题
                        result.source = jsonObjectItem.optString("source");//来源
                        result.createDate = jsonObjectItem.optString("createDate");//时间
                        result.isFavorites = jsonObjectItem.optString("isFavorites");//是否收藏
                        result.summary = jsonObjectItem.optString("summary");//摘要
                        list.add(result);
                    }
                }
            }
        }
        return list;


    }

}
