/*
 * Gson adapter that reads Integer fields leniently, so that empty or non-numeric strings become 0
 * instead of failing, and writes them back as JSON numbers. deserialize and serialize only forward
 * to readInteger and writeInteger.
 */
package com.renvozo.live.common.http.gsonadapter;

import android.text.TextUtils;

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
 * json中当返回为""字符串时，Gson将Integer对应属性值设置为0
 */

public class IntegerDefaultAdapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {
        return readInteger(json, typeOfT, context);
    }

    public Integer readInteger(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {
        try {
            // If getAsString throws, for example on an object or array, the exception is swallowed
            // and the value goes straight to getAsInt below.
            String integerFromString = json.getAsString();
            // Empty text and any string with a non-digit character (other than a leading minus sign)
            // become 0, so "1.5" and "abc" read as 0 while "-5" reads as -5.
            String digits = integerFromString.startsWith("-") ? integerFromString.substring(1) : integerFromString;
            if (TextUtils.isEmpty(digits) || !TextUtils.isDigitsOnly(digits)) {
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            // Only all-digit text or a JSON number gets here. Digit text too long for an int, such
            // as "99999999999", fails parsing and is rethrown as JsonSyntaxException. A JSON
            // number such as 1.5 never gets here, because its string form "1.5" already returned
            // 0.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }


    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return writeInteger(src, typeOfSrc, context);
    }

    public JsonElement writeInteger(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        // Always writes a JSON number, so a field read from "" is written back as 0.
        return new JsonPrimitive(src);
    }
}
