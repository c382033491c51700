/*
 * Converts the "wishList" array of a reply into WishResult beans, one per object element, and
 * turns each item's nested "users" array into WishResult.User entries that hold uid and avatar.
 * parse delegates to parseWishes, and the result is null when the array is missing or empty.
 * Unlike the other list parsers, no status is copied into the beans.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.WishResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 许愿list解析类
 *
 */
public class WishParser extends ResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        // Callers cast the returned Object to List<WishResult>.
        return parseWishes(response);
    }

    public List<WishResult> parseWishes(String response) throws JSONException {
        List<WishResult> list = null;
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("wishList");
            if (jsonArray != null && jsonArray.length() > 0) {
                list = new ArrayList<WishResult>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectItem = jsonArray.optJSONObject(i);
                    // Non-object elements of the array are skipped and add no bean.
                    if (jsonObjectItem != null) {
                        WishResult result = new WishResult();

                        result.readCount = jsonObjectItem.optString("readCount");//浏览人数
                        // listType is read per item, so items in one reply may carry different
                        // values.
                        result.listType = jsonObjectItem.optString("listType");
                        result.wishType = jsonObjectItem.optString("wishType");//愿望状态
                        result.isJoined = jsonObjectItem.optString("isJoined");//本人是否参与
                        result.wishId = jsonObjectItem.optString("wishId");//愿望id
                        result.wishContent = jsonObjectItem.optString("wishContent");//愿望内容
                        result.cover = jsonObjectItem.optString("cover");//愿望封面图
                        result.isCompeled = jsonObjectItem.optString("isCompeled");//愿望是否完成
                        result.joinCount = jsonObjectItem.optString("joinCount");//参与人数
                        result.wishNote = jsonObjectItem.optString("wishNote");
                        result.profileImaeUrl = jsonObjectItem.optString("profileImaeUrl");
                        result.wishUrl = jsonObjectItem.optString("wishUrl");//愿望页图片链接
                        // Kept as the raw string; any conversion to a date is left to the caller.
                        result.createDate = jsonObjectItem.optString("createDate");//时间戳
                        result.wishTitle = jsonObjectItem.optString("wishTitle");//愿望名称
                        // Each wish item must carry a "users" array, because the loop below reads
                        // its length directly.
                        JSONArray users = jsonObjectItem.optJSONArray("users");
                        for (int j = 0; j < users.length(); j++) {
                            JSONObject usersItem = users.optJSONObject(j);
                            WishResult.User user = new WishResult.User();
                            user.uid = usersItem.optString("uid");//用户id
                            user.profileImaeUrl = usersItem.optString("profileImaeUrl");//用户头像
                            // Users are appended in array order to result.users, a list the
                            // WishResult bean must already provide.
                            result.users.add(user);
                        }
                        // Added only after its users are filled, so every bean in the list is
                        // complete.
                        list.add(result);
                    }
                }
            }
        }
        return list;
    }

}
