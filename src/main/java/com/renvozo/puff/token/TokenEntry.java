/*
 * Defines the PuffToken table and converts between its rows and TokenCache.TokenItem, storing each
 * item's token array as a single JSON text column through Gson.
 */
package com.renvozo.puff.token;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.renvozo.puff.Puff;

public class TokenEntry {
    public static final String TABLE_NAME_TOKEN = "PuffToken";
    private static Gson gson = new Gson();

    /**
     * Builds the CREATE TABLE with an autoincrementing _id plus tag, suffix, expireTimemillis and
     * the JSON tokens column. Because suffix is included, new databases need no upgrade step.
     */
    public static String createTable() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(TABLE_NAME_TOKEN).append("(")
                .append(BaseColumns._ID).append(" ").append(PuffTable.TYPE_INTEGER).append(" PRIMARY KEY AUTOINCREMENT").append(",")
                .append("tag").append(" ").append(PuffTable.TYPE_TEXT).append(",")
                .append("suffix").append(" ").append(PuffTable.TYPE_TEXT).append(",")
                .append("expireTimemillis").append(" ").append(PuffTable.TYPE_INTEGER).append(",")
                .append("tokens").append(" ").append(PuffTable.TYPE_TEXT)
                .append(")");
        return sb.toString();
    }

    /**
     * Fills every column except _id, which the database assigns on insert.
     */
    public static <T> void assignValuesByEntity(T entity, ContentValues values) {
        TokenCache.TokenItem token = (TokenCache.TokenItem) entity;
        values.put("tag", token.tag);
        values.put("suffix", token.suffix);
        values.put("expireTimemillis", token.expireTimemillis);
        values.put("tokens", gson.toJson(token.tokens));
    }

    /**
     * The constructor sets expiry and suffix from the first token, and the stored column values
     * then overwrite them, so the row's values win. Column indexes are looked up by name, so the
     * cursor must include every column, as SELECT * does.
     */
    public static TokenCache.TokenItem newTokenByCursor(Cursor cursor) {
        String tokenStr = cursor.getString(cursor.getColumnIndex("tokens"));
        Puff.Token[] tokens = gson.fromJson(tokenStr, Puff.Token[].class);
        int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
        TokenCache.TokenItem token = new TokenCache.TokenItem(tokens);
        token._id = id;
        token.tag = cursor.getString(cursor.getColumnIndex("tag"));
        token.suffix = cursor.getString(cursor.getColumnIndex("suffix"));
        token.expireTimemillis = cursor.getLong(cursor.getColumnIndex("expireTimemillis"));
        return token;
    }

}
