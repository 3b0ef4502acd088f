/*
 * Gson adapter that lets Boolean fields accept numeric or text values as well as real JSON
 * booleans, and writes them back as JSON booleans. deserialize and serialize only forward to the
 * public readBoolean and writeBoolean, so those two hold all the conversion rules.
 */
package com.renvozo.live.common.http.gsonadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 当解析Boolean字段为int时convert自动转化
 * 0和"null"转换成false，正整数转换成true，其余按Boolean.parseBoolean解析
 */
public class BooleanDefaultAdapter implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {
        return readBoolean(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return writeBoolean(src, typeOfSrc, context);
    }

    public Boolean readBoolean(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {
        try {
            // Examples: "0" or "null" gives false and "1" gives true. "-3" parses but is not
            // positive, so it falls through to parseBoolean and gives false. "true" fails
            // parseInt, the exception is swallowed, and parseBoolean then reads it.
            if (json.getAsString().equals("0") || json.getAsString().equals("null")) {
                return false;
            } else if (Integer.parseInt(json.getAsString()) > 0) {
                return true;
            }
        } catch (Exception e) {
            // do nothing.
        }
        try {
            // Reached for negative numbers and for any text that is not an integer. Only "true" in
            // any letter case gives true, so "yes" or "2.0" gives false.
            return Boolean.parseBoolean(json.getAsString());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public JsonElement writeBoolean(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        // Always writes a JSON boolean, so a field read from "1" is written back as true, not 1.
        return new JsonPrimitive(src);
    }
}
