/*
 * Caches batches of upload tokens in the PuffToken table, keyed by a tag built from bucket and
 * file type plus a file-suffix string. putToken stores batches. pollToken takes the batch with the
 * latest expiry and deletes it so it is handed out once, unless any token in that batch has
 * expired, in which case it drops the whole tag. peekToken reads without removing.
 * getCacheTokenCount and clearToken act on one tag and suffix. Building an instance initialises
 * the shared SQLite helper.
 */
package com.renvozo.puff.token;

import android.text.TextUtils;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffContext;
import com.renvozo.puff.PuffFileType;
import com.renvozo.puff.log.PLog;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * token 管理容器
 * <p>
 */
public class TokenCache {

    private static volatile TokenCache INSTANCE;

    public TokenCache() {
        SQLite.init(PuffContext.getContext(), new PuffTable());
    }


    /**
     * INSTANCE is volatile, so a thread that passes the unlocked null check sees a fully
     * constructed cache.
     */
    public static TokenCache getInstance() {
        if (INSTANCE == null) {
            synchronized (TokenCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TokenCache();
                }
            }
        }
        return INSTANCE;
    }

    public void clearToken(String bucket, PuffFileType fileType, String tokenCacheSuffix) {
        SQLite.delete(TokenEntry.TABLE_NAME_TOKEN, "tag=? AND suffix=?", new String[]{mapKey(bucket, fileType), tokenCacheSuffix});
    }

    public int getCacheTokenCount(String bucket, PuffFileType fileType, String tokenCacheSuffix) {
        return SQLite.queryCount("SELECT COUNT(*) FROM " + TokenEntry.TABLE_NAME_TOKEN
                + " WHERE tag == ? AND suffix == ?", new String[]{mapKey(bucket, fileType), tokenCacheSuffix});
    }

    public TokenItem peekToken(String bucket, PuffFileType fileType, String tokenCacheSuffix) {
        return peekToken(bucket, fileType, tokenCacheSuffix, true);
    }

    /**
     * With descToken true, rows are ordered by expireTimemillis descending and the batch that
     * expires last is taken; with false, the one that expires first. Returns null when no row
     * matches the tag and suffix.
     */
    public TokenItem peekToken(String bucket, PuffFileType fileType, String tokenCacheSuffix, boolean descToken) {
        String tag = mapKey(bucket, fileType);
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM ");
        builder.append(TokenEntry.TABLE_NAME_TOKEN);
        builder.append(" WHERE ");
        builder.append("tag");
        builder.append(" == ? ");
        builder.append(" AND ");
        builder.append("suffix");
        builder.append(" == ? ");

        if (descToken) {
            builder.append("ORDER BY ");
            builder.append("expireTimemillis");
            builder.append(" DESC ");
        } else {
            builder.append("ORDER BY ");
            builder.append("expireTimemillis");
            builder.append(" ASC ");
        }
        builder.append("LIMIT 1 ");
        String sql = builder.toString();
        List<TokenItem> items = SQLite.query(TokenEntry.TABLE_NAME_TOKEN, sql, new String[]{tag, tokenCacheSuffix});
        return items.size() > 0 ? items.get(0) : null;
    }

    /**
     * Synchronized on this instance so that two callers cannot take the same batch between the
     * read and the delete.
     */
    public synchronized TokenItem pollToken(String bucket, PuffFileType fileType, String tokenCacheSuffix) {
        TokenItem item = peekToken(bucket, fileType, tokenCacheSuffix);
        if (item != null && item.tokens != null && item.tokens.length > 0) {
            String tag = mapKey(bucket, fileType);
            //查看是否有过期 token
            boolean tokenExpired = false;
            for (Puff.Token tk : item.tokens) {
                if (tk.expireTimeMillis < System.currentTimeMillis()) {
                    PLog.debug("发现 token[%s] 已过期!", tk);
                    tokenExpired = true;
                    break;
                }
            }
            if (tokenExpired) {
                PLog.debug("[%s] 的 Token 存在过期情况，我们删除该类别的所有 token 并重新请求.", tag);
                // The delete matches on tag alone, so batches under every suffix for this bucket
                // and file type are removed, and the caller gets null.
                SQLite.delete(TokenEntry.TABLE_NAME_TOKEN, "tag=?", new String[]{String.valueOf(tag)});
                return null;
            }
            // Deleting the row by _id hands the batch out only once; the returned item still holds
            // its data.
            SQLite.delete(TokenEntry.TABLE_NAME_TOKEN, "_id=?", new String[]{String.valueOf(item._id)});
            return item;
        }
        return null;
    }

    /**
     * Every item gets the same tag before the batch insert; each item's suffix was already set
     * from its first token's key when it was built.
     */
    public void putToken(String bucket, PuffFileType fileType, List<TokenItem> items) {
        String tag = mapKey(bucket, fileType);
        for (TokenItem item : items) {
            item.tag = tag;
        }
        SQLite.insert(TokenEntry.TABLE_NAME_TOKEN, items);
    }

    /**
     * For example, bucket "b" with a file type whose getTag returns "t" gives "b-t".
     */
    private String mapKey(String bucket, PuffFileType fileType) {
        return String.format("%s-%s", bucket, fileType.getTag());
    }

    public static class TokenItem {
        public int _id;
        public String tag;//bucket+ type
        public String suffix;
        public long expireTimemillis;
        public Puff.Token[] tokens;

        /**
         * tokens must be non-null with at least one element, because the batch expiry and suffix
         * come from tokens[0].
         */
        public TokenItem(Puff.Token[] tokens) {
            this.tokens = tokens;
            this.expireTimemillis = tokens[0].expireTimeMillis;
            this.suffix = getSuffix(tokens[0]);
        }

        /**
         * Returns the text after the last dot of the key, so "a/b.jpg" gives "jpg". A key with no
         * dot, a key whose only dot is at index 0 such as ".env", and a null or empty key all give
         * "".
         */
        private String getSuffix(Puff.Token token) {
            String suffix = "";
            if (token == null || TextUtils.isEmpty(token.key)) {
                return suffix;
            }
            int suffixIndex = token.key.lastIndexOf('.');
            if (suffixIndex > 0) {
                suffix = token.key.substring(suffixIndex + 1);
            }
            return suffix;
        }

        @Override
        public String toString() {
            return "TokenItem{" +
                    "_id=" + _id +
                    ", tag='" + tag + '\'' +
                    ", suffix='" + suffix + '\'' +
                    ", expireTimemillis=" + expireTimemillis +
                    ", tokens=" + Arrays.toString(tokens) +
                    '}';
        }
    }
}
