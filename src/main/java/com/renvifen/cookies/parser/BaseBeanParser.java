/*
 * Reads the common status of a reply into a BaseBean and, for any status other than "200", its
 * error description as well.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 基础结果解析类
 * 
 */
public class BaseBeanParser extends ResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        return parseBaseBean(response);
    }

    public BaseBean parseBaseBean(String response) throws JSONException {
        BaseBean baseBean = new BaseBean();
        JSONObject jsonObject = new JSONObject(response);
        if (response != null) {
            baseBean.status = jsonObject.optString("status");
            // 非200时读取错误描述
            if (!"200".equals(baseBean.status)) {
                // A missing status comes back from optString as "", which is not "200", so
                // errorDesc is read in that case too.
                baseBean.errorDesc = jsonObject.optString("errorDesc");
            }
        }
        return baseBean;
    }

}
