/*
 * Turns a subscription answer into a list of CompSubscribeBean. It accepts either a bare JSON
 * array or an object that holds the array under "data", and maps each element with Gson.
 */
package com.zenbefen.android.factory.comp.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenbefen.android.factory.comp.bean.CompSubscribeBean;

import java.util.ArrayList;

public class CompSubscribeDataPrase {

    /** The sites of an answer: a JSON array, or one under "data"; null when it holds none. */
    public static ArrayList<CompSubscribeBean> getSubscribeColumnList(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonObject()) {
                // An object without "data" yields null here, which the next check turns into a
                // null result.
                root = root.getAsJsonObject().get("data");
            }
            if (root == null || !root.isJsonArray()) {
                // An empty array is not caught here; it gives an empty list rather than null.
                return null;
            }
            JsonArray array = root.getAsJsonArray();
            ArrayList<CompSubscribeBean> list = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement e : array) {
                list.add(gson.fromJson(e, CompSubscribeBean.class));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
