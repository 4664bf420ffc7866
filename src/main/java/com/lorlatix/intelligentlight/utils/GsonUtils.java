/*
 * Turns a list of DeserializeContext into a JSON array string and back, using a new Gson instance
 * for each call.
 */
package com.lorlatix.intelligentlight.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.synebex.plugin.DeserializeContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    //将list集合转换成json
    public static String List2Json(List<DeserializeContext> list) {

        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        return jsonStr;
    }

    //将json转换成list集合
    public static ArrayList<DeserializeContext> json2List(String jsonList) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DeserializeContext objects instead of maps. Gson builds an ArrayList for a List type,
        // which is what allows the assignment below.
        Type type = new TypeToken<List<DeserializeContext>>() {
        }.getType();
        ArrayList<DeserializeContext> list = gson.fromJson(jsonList, type);
        return list;
    }
}
