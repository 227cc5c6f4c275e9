/*
 * Converts between org.json arrays and Java lists, either as maps of selected keys or as objects
 * of classes whose public fields carry the JsonField annotation. getListByJSONArray(JSONArray,
 * Class) builds one object per array element and turns string values into String, Date, Integer or
 * Long fields. getJSONArrayByList goes the other way through the getters of those fields. Both
 * take their field list from getJsonField, which caches it per class in a shared static map. A
 * failure on one field or element is printed and the conversion carries on.
 */
package com.bj.json;

import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static String DATE_FORMAT_1 = "yyyy-MM-dd";
    private static String DATE_FORMAT_2 = "yyyy-MM-dd HH:mm:ss";

    /**
     * DATE_MATCHER_1 accepts only a date: four digits, a dash, one or two digits, the same dash
     * (the \1 back-reference), then one or two digits. DATE_MATCHER_2 adds a space and a time with
     * hour 00 to 23 and minutes and seconds 00 to 59. Both are anchored, so neither one matches
     * the other's input.
     */
    private static String DATE_MATCHER_1 = "^\\d{4}(\\-)\\d{1,2}\\1\\d{1,2}$";
    private static String DATE_MATCHER_2 = "^\\d{4}(\\-)\\d{1,2}\\1\\d{1,2}(\\s([0-1]\\d|[2][0-3])\\:[0-5]\\d\\:[0-5]\\d)$";

    /**
     * Returns the value's toString, or null when the object is null or lacks the key, so a JSON
     * null comes back as the text "null" rather than as null.
     */
    public static String isEmptyString(JSONObject json, String name) {
        String sValue = null;
        if (json != null && json.has(name)) {
            try {
                sValue = json.get(name).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return sValue;

    }

    /**
     * Same result as JsonTools.isEmptyJSONArray: the named array only when it is present, of array
     * type and not empty, and otherwise null.
     */
    public static JSONArray isEmptyJSONArray(JSONObject json, String name) {
        JSONArray jsonArray = null;

        if (json == null) {
            return null;
        }

        if (json.has(name)) {

            try {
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

    /**
     * The class needs a public no-argument constructor for newInstance. An element that is not a
     * JSONObject, or a class that cannot be instantiated, is printed and left out, so the list can
     * be shorter than the array.
     */
    public static List getListByJSONArray(JSONArray data, Class clazz) {
        List list = new ArrayList();
        if (data != null && data.length() > 0) {
            JSONObject object = null;
            Object obj = null;
            List<Field> field_list = getJsonField(clazz);
            for (int i = 0; i < data.length(); i++) {
                try {
                    object = (JSONObject) data.get(i);
                    obj = clazz.newInstance();

                    Field field = null;
                    for (int j = 0; j < field_list.size(); j++) {
                        try {
                            field = field_list.get(j);
                            JsonField jsonField = field.getAnnotation(JsonField.class);

                            // The cast expects each annotated key to hold a JSON string. A missing
                            // key, or a number or other type, throws here, and the catch below
                            // sets that field to null.
                            String value = (String) object.get(jsonField.name());
                            if (CodeUtils.isEmpty(value)) {
                                field.set(obj, null);
                            } else if (field.getType() == String.class) {
                                field.set(obj, value);
                            } else if (field.getType() == Date.class) {
                                Date dataValue = null;
                                // Both all-zero texts are what getJSONArrayByList writes for a
                                // null Date, so they read back as null. Text that matches neither
                                // pattern also leaves the field null.
                                if (value.trim().equals("0000-00-00 00:00:00") || value.trim().equals("0000-00-00")) {
                                    //无效的时间
                                    dataValue = null;
                                } else if (Pattern.compile(DATE_MATCHER_1).matcher(value.trim()).find()) {
                                    dataValue = DateHelper.parseDate(value, DATE_FORMAT_1);
                                } else if (Pattern.compile(DATE_MATCHER_2).matcher(value.trim()).find()) {
                                    dataValue = DateHelper.parseDate(value, DATE_FORMAT_2);
                                }
                                field.set(obj, dataValue);
                            } else if (field.getType() == Integer.class || field.getType() == Long.class) {

                                // Calls Integer.valueOf or Long.valueOf by reflection, so "42"
                                // becomes 42. Text that does not parse makes invoke throw, and the
                                // field ends up null. A field of any type other than these four
                                // keeps the value its constructor gave it.
                                Method m1 = field.getType().getMethod("valueOf", String.class);
                                field.set(obj, m1.invoke(field.getType(), value));
                            }
                        } catch (Exception e) {
                            // If this set throws as well, for example on a primitive field, the
                            // exception leaves the field loop and the outer catch drops the whole
                            // object.
                            field.set(obj, null);
                            e.printStackTrace();
                        }
                    }

                    list.add(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return list;
    }

    /**
     * Each element's class is looked up on its own, so the list may mix classes. For each
     * annotated field, the public no-argument getter named "get" plus CodeUtils.getFunName of the
     * field name is called. If that getter is missing or throws, the key is left out of that
     * element's object.
     */
    public static JSONArray getJSONArrayByList(List list) {
        JSONArray jsonArray = new JSONArray();
        if (CodeUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                JSONObject object = new JSONObject();
                List<Field> field_list = getJsonField(obj.getClass());
                for (int j = 0; j < field_list.size(); j++) {
                    try {
                        Field field = field_list.get(j);
                        JsonField jsonField = field.getAnnotation(JsonField.class);
                        String get_method = "get" + CodeUtils.getFunName(field.getName());

                        Object val = obj.getClass().getMethod(get_method).invoke(obj);

                        if (field.getType() == String.class) {
                            // Null Strings, Integers and Longs are written as an empty string
                            // rather than as JSON null.
                            object.put(jsonField.name(), val == null ? "" : val);
                        } else if (field.getType() == Date.class) {
                            Date data_value = (Date) val;
                            // A null Date becomes the all-zero timestamp that the reverse
                            // conversion reads back as null. Any other Date is formatted with
                            // DATE_FORMAT_2 through DateHelper.
                            object.put(jsonField.name(), val == null ? "0000-00-00 00:00:00" : DateHelper.formatDate(data_value, DATE_FORMAT_2));
                        } else if (field.getType() == Integer.class || field.getType() == Long.class) {
                            object.put(jsonField.name(), val == null ? "" : val);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                jsonArray.put(object);
            }
        }

        return jsonArray;
    }

    /**
     * Per-class cache of annotated public fields, filled lazily by getJsonField and never cleared.
     */
    private static Map<Class, List<Field>> clazzField = new HashMap<Class, List<Field>>();

    public static List<Field> getJsonField(Class clazz) {

        // getClassFieldByJsonField always returns a list, possibly empty, so after the first
        // lookup every class is served from the cache, including classes with no annotated fields.
        List<Field> field_list = clazzField.get(clazz);
        if (field_list == null) {
            field_list = getClassFieldByJsonField(clazz);
            if (field_list != null) {
                clazzField.put(clazz, field_list);
            }
        }

        return field_list;
    }

    public static List<Field> getClassFieldByJsonField(Class clazz) {
        // getFields returns only public fields, inherited ones included, so private or protected
        // fields are ignored even when they are annotated.
        Field[] fields = clazz.getFields();
        List<Field> field_list = new ArrayList<Field>();

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            try {
                JsonField dbField = field.getAnnotation(JsonField.class);
                if (dbField != null) {
                    field_list.add(field);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return field_list;
    }


    public static void main(String[] arge) {

    }


    /**
     * Stores the value's toString under the same key and skips absent keys. Unlike
     * JsonTools.putMapValueByFields, a JSON null is kept as the text "null".
     */
    public static void put(JSONObject jsonData, Map data, String field) throws JSONException {
        if (jsonData.has(field)) {
            data.put(field, jsonData.get(field).toString());
        }
    }

    public static void _get(JSONObject jsonData, Map data, String[] _fields) throws JSONException {
        for (int i = 0; i < _fields.length; i++) {
            put(jsonData, data, _fields[i]);
        }
    }


    /**
     * Same shape as JsonTools.getListByJSONArray, one HashMap per element, but filled through put,
     * so JSON nulls appear as "null" strings. A non-object element throws ClassCastException out
     * of the method.
     */
    public static List getListByJSONArray(JSONArray jsonArray, String fields[]) throws JSONException {
        List list = new ArrayList();
        if (jsonArray != null && jsonArray.length() > 0) {
            Map data = null;
            JSONObject object = null;

            for (int i = 0; i < jsonArray.length(); i++) {
                data = new HashMap();
                object = (JSONObject) jsonArray.get(i);
                _get(object, data, fields);
                list.add(data);
            }
        }
        return list;
    }

}
