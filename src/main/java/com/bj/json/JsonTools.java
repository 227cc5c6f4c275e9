/*
 * Static helpers that copy chosen parts of an org.json object into plain Java collections.
 * isEmptyJSONArray returns a named array only when it exists and holds at least one element. The
 * getListByJSONArray pair turns each object in an array into a HashMap of selected keys with
 * string values, filled by putMapValueByFields.
 */
package com.bj.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTools {

    public static JSONArray isEmptyJSONArray(JSONObject json, String name) {
        JSONArray jsonArray = null;

        if (json != null && json.has(name)) {

            try {
                // A value that is present but is not an array throws ClassCastException here,
                // which is caught, so the caller gets null just as for an empty array.
                jsonArray = (JSONArray) json.get(name);

                if (jsonArray != null && jsonArray.length() > 0) {
                    return jsonArray;
                }

                return null;
            } catch (JSONException | ClassCastException e) {
                e.printStackTrace();
                return null;
            }
        }
        return jsonArray;
    }

    public static void getListByJSONArray(JSONArray jsonArray, String fields[], List list) throws JSONException {
        if (jsonArray != null && jsonArray.length() > 0) {
            Map data = null;
            JSONObject object = null;

            for (int i = 0; i < jsonArray.length(); i++) {
                data = new HashMap();

                // An element that is not a JSONObject throws ClassCastException out of the method,
                // and rows already added stay in the list.
                object = (JSONObject) jsonArray.get(i);
                putMapValueByFields(object, data, fields);
                list.add(data);
            }
        }
    }

    public static List getListByJSONArray(JSONArray jsonArray, String fields[]) throws JSONException {
        List list = new ArrayList();
        getListByJSONArray(jsonArray, fields, list);
        return list;
    }

    public static void putMapValueByFields(JSONObject jsonData, Map data, String[] _fields) throws JSONException {
        for (String field : _fields) {
            // Keys that are absent are left out, and so are values whose text trims to "null" (a
            // JSON null or the string "null").
            if (jsonData.has(field) && jsonData.get(field) != null &&
                    !"null".equals(String.valueOf(jsonData.get(field)).trim())) {
                data.put(field, String.valueOf(jsonData.get(field)));
            }
        }
    }
}
