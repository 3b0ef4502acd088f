/*
 * Stores GiftMaterialModel objects as rows of the GIFT_MATERIAL_MODEL SQLite table through
 * greenDAO's AbstractDao, keyed by the text id. createTable and dropTable manage the schema,
 * bindValues turns an entity into statement parameters for writes, and readKey and readEntity turn
 * cursor rows back into entities. All of them depend on one fixed column order: the field at
 * Property ordinal n is column n in the CREATE TABLE statement, is bound as parameter n + 1 and is
 * read at cursor position offset + n. The key is the entity's own id rather than the SQLite row
 * id, so an inserted entity keeps the id it already carried.
 */
package com.renvozo.live.gift.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvozo.live.gift.data.model.GiftMaterialModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String type argument makes greenDAO treat the TEXT column ID as the key for loads, updates
 * and deletes, instead of a numeric row id.
 */
public class GiftMaterialModelDao extends AbstractDao<GiftMaterialModel, String> {

    /**
     * The same name is written out literally inside the CREATE and DROP statements below, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "GIFT_MATERIAL_MODEL";

    /**
     * Properties of entity GiftMaterialModel.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, the Java type, the entity field name, the primary-key
         * flag and the column name. Id is the only Property whose flag is true, and each ordinal
         * is the offset that readEntity adds to its base offset.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Effect = new Property(2, String.class, "effect", false, "EFFECT");
        public final static Property Price = new Property(3, Long.class, "price", false, "PRICE");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Resource = new Property(5, String.class, "resource", false, "RESOURCE");
        public final static Property KeepHittingSec = new Property(6, Long.class, "keepHittingSec", false, "KEEP_HITTING_SEC");
        public final static Property UserStore = new Property(7, Long.class, "userStore", false, "USER_STORE");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property Weight = new Property(9, Integer.class, "weight", false, "WEIGHT");
        public final static Property Level = new Property(10, Integer.class, "level", false, "LEVEL");
        public final static Property Tip = new Property(11, String.class, "tip", false, "TIP");
        public final static Property IsVisible = new Property(12, Integer.class, "isVisible", false, "IS_VISIBLE");
        public final static Property Popularity = new Property(13, Integer.class, "popularity", false, "POPULARITY");
        /**
         * int.class marks a primitive field, so the column is declared NOT NULL and is bound and
         * read with no null check; the same holds for Remain_num, Expired_at and the three boolean
         * properties.
         */
        public final static Property VoiceSort = new Property(14, int.class, "voiceSort", false, "VOICE_SORT");
        public final static Property Screen_name_x = new Property(15, Float.class, "screen_name_x", false, "SCREEN_NAME_X");
        public final static Property Screen_name_y = new Property(16, Float.class, "screen_name_y", false, "SCREEN_NAME_Y");
        public final static Property Resource_ar = new Property(17, String.class, "resource_ar", false, "RESOURCE_AR");
        public final static Property Bag_gift_id = new Property(18, Long.class, "bag_gift_id", false, "BAG_GIFT_ID");
        public final static Property Remain_num = new Property(19, int.class, "remain_num", false, "REMAIN_NUM");
        public final static Property Expired_at = new Property(20, long.class, "expired_at", false, "EXPIRED_AT");
        public final static Property Expired_caption = new Property(21, String.class, "expired_caption", false, "EXPIRED_CAPTION");
        /**
         * A boolean has no SQLite type of its own, so it is stored in an INTEGER column as 1 for
         * true and 0 for false.
         */
        public final static Property IsRedPacket = new Property(22, boolean.class, "isRedPacket", false, "IS_RED_PACKET");
        public final static Property Desc = new Property(23, String.class, "desc", false, "DESC");
        public final static Property IsDownloaded = new Property(24, boolean.class, "isDownloaded", false, "IS_DOWNLOADED");
        public final static Property DownloadedPath = new Property(25, String.class, "downloadedPath", false, "DOWNLOADED_PATH");
        public final static Property IsArModel = new Property(26, boolean.class, "isArModel", false, "IS_AR_MODEL");
    }

    public GiftMaterialModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Supplying the DaoSession ties this DAO to that session, where AbstractDao can reach the
     * session's other DAOs.
     */
    public GiftMaterialModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing; with false SQLite raises an error if
        // the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the parameter and cursor positions used below. Adding a
        // column means adding it at the same position in Properties, in both bindValues methods
        // and in both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_MATERIAL_MODEL\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"EFFECT\" TEXT," + // 2: effect
                "\"PRICE\" INTEGER," + // 3: price
                "\"PIC\" TEXT," + // 4: pic
                "\"RESOURCE\" TEXT," + // 5: resource
                "\"KEEP_HITTING_SEC\" INTEGER," + // 6: keepHittingSec
                "\"USER_STORE\" INTEGER," + // 7: userStore
                "\"TYPE\" INTEGER," + // 8: type
                "\"WEIGHT\" INTEGER," + // 9: weight
                "\"LEVEL\" INTEGER," + // 10: level
                "\"TIP\" TEXT," + // 11: tip
                "\"IS_VISIBLE\" INTEGER," + // 12: isVisible
                "\"POPULARITY\" INTEGER," + // 13: popularity
                "\"VOICE_SORT\" INTEGER NOT NULL ," + // 14: voiceSort
                "\"SCREEN_NAME_X\" REAL," + // 15: screen_name_x
                "\"SCREEN_NAME_Y\" REAL," + // 16: screen_name_y
                "\"RESOURCE_AR\" TEXT," + // 17: resource_ar
                "\"BAG_GIFT_ID\" INTEGER," + // 18: bag_gift_id
                "\"REMAIN_NUM\" INTEGER NOT NULL ," + // 19: remain_num
                "\"EXPIRED_AT\" INTEGER NOT NULL ," + // 20: expired_at
                "\"EXPIRED_CAPTION\" TEXT," + // 21: expired_caption
                "\"IS_RED_PACKET\" INTEGER NOT NULL ," + // 22: isRedPacket
                "\"DESC\" TEXT," + // 23: desc
                "\"IS_DOWNLOADED\" INTEGER NOT NULL ," + // 24: isDownloaded
                "\"DOWNLOADED_PATH\" TEXT," + // 25: downloadedPath
                "\"IS_AR_MODEL\" INTEGER NOT NULL );"); // 26: isArModel
    }

    /**
     * Drops the underlying database table.
     */

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "GIFT_MATERIAL_MODEL"; without it,
        // SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_MATERIAL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftMaterialModel entity) {
        // Null fields are skipped instead of bound, so clearing first resets every parameter to
        // NULL; a reused statement would otherwise still hold the previous entity's value in that
        // slot.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1, so each one is the Property ordinal plus one: id
            // has ordinal 0 and binds at 1.
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String effect = entity.getEffect();
        if (effect != null) {
            stmt.bindString(3, effect);
        }

        Long price = entity.getPrice();
        if (price != null) {
            // The Long is unboxed for bindLong; a null price leaves parameter 4 cleared, which
            // stores NULL.
            stmt.bindLong(4, price);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(6, resource);
        }

        Long keepHittingSec = entity.getKeepHittingSec();
        if (keepHittingSec != null) {
            stmt.bindLong(7, keepHittingSec);
        }

        Long userStore = entity.getUserStore();
        if (userStore != null) {
            stmt.bindLong(8, userStore);
        }

        Integer type = entity.getType();
        if (type != null) {
            // Integer fields widen to long because the statement only binds 64-bit integers; the
            // INTEGER column keeps the exact value.
            stmt.bindLong(9, type);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(10, weight);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(11, level);
        }

        String tip = entity.getTip();
        if (tip != null) {
            stmt.bindString(12, tip);
        }

        Integer isVisible = entity.getIsVisible();
        if (isVisible != null) {
            stmt.bindLong(13, isVisible);
        }

        Integer popularity = entity.getPopularity();
        if (popularity != null) {
            stmt.bindLong(14, popularity);
        }
        // voiceSort is a primitive int, so it is always bound and meets the NOT NULL constraint on
        // VOICE_SORT.
        stmt.bindLong(15, entity.getVoiceSort());

        Float screen_name_x = entity.getScreen_name_x();
        if (screen_name_x != null) {
            // The Float widens to double for bindDouble and is stored in a REAL column; readEntity
            // narrows it back with getFloat, so 0.25f returns as 0.25f.
            stmt.bindDouble(16, screen_name_x);
        }

        Float screen_name_y = entity.getScreen_name_y();
        if (screen_name_y != null) {
            stmt.bindDouble(17, screen_name_y);
        }

        String resource_ar = entity.getResource_ar();
        if (resource_ar != null) {
            stmt.bindString(18, resource_ar);
        }

        Long bag_gift_id = entity.getBag_gift_id();
        if (bag_gift_id != null) {
            stmt.bindLong(19, bag_gift_id);
        }
        // remain_num and expired_at are primitives and always bound, which satisfies their NOT
        // NULL columns.
        stmt.bindLong(20, entity.getRemain_num());
        stmt.bindLong(21, entity.getExpired_at());

        String expired_caption = entity.getExpired_caption();
        if (expired_caption != null) {
            stmt.bindString(22, expired_caption);
        }
        // true binds 1 and false binds 0; readEntity reverses this with a nonzero test.
        stmt.bindLong(23, entity.getIsRedPacket() ? 1L : 0L);

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(24, desc);
        }
        stmt.bindLong(25, entity.getIsDownloaded() ? 1L : 0L);

        String downloadedPath = entity.getDownloadedPath();
        if (downloadedPath != null) {
            stmt.bindString(26, downloadedPath);
        }
        // Parameter 27 is the last one and matches ordinal 26, the twenty-seventh column of the
        // table.
        stmt.bindLong(27, entity.getIsArModel() ? 1L : 0L);
    }

    /**
     * Binds the same values in the same positions for Android's own SQLiteStatement, so any change
     * to the mapping has to be made in both bindValues methods alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftMaterialModel entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must come out
        // as NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String effect = entity.getEffect();
        if (effect != null) {
            stmt.bindString(3, effect);
        }

        Long price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(4, price);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(6, resource);
        }

        Long keepHittingSec = entity.getKeepHittingSec();
        if (keepHittingSec != null) {
            stmt.bindLong(7, keepHittingSec);
        }

        Long userStore = entity.getUserStore();
        if (userStore != null) {
            stmt.bindLong(8, userStore);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(10, weight);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(11, level);
        }

        String tip = entity.getTip();
        if (tip != null) {
            stmt.bindString(12, tip);
        }

        Integer isVisible = entity.getIsVisible();
        if (isVisible != null) {
            stmt.bindLong(13, isVisible);
        }

        Integer popularity = entity.getPopularity();
        if (popularity != null) {
            stmt.bindLong(14, popularity);
        }
        // Bound with no null check, as voiceSort is a primitive.
        stmt.bindLong(15, entity.getVoiceSort());

        Float screen_name_x = entity.getScreen_name_x();
        if (screen_name_x != null) {
            stmt.bindDouble(16, screen_name_x);
        }

        Float screen_name_y = entity.getScreen_name_y();
        if (screen_name_y != null) {
            stmt.bindDouble(17, screen_name_y);
        }

        String resource_ar = entity.getResource_ar();
        if (resource_ar != null) {
            stmt.bindString(18, resource_ar);
        }

        Long bag_gift_id = entity.getBag_gift_id();
        if (bag_gift_id != null) {
            stmt.bindLong(19, bag_gift_id);
        }
        stmt.bindLong(20, entity.getRemain_num());
        // Both primitives are bound unconditionally, matching the NOT NULL REMAIN_NUM and
        // EXPIRED_AT columns.
        stmt.bindLong(21, entity.getExpired_at());

        String expired_caption = entity.getExpired_caption();
        if (expired_caption != null) {
            stmt.bindString(22, expired_caption);
        }
        stmt.bindLong(23, entity.getIsRedPacket() ? 1L : 0L);

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(24, desc);
        }
        stmt.bindLong(25, entity.getIsDownloaded() ? 1L : 0L);

        String downloadedPath = entity.getDownloadedPath();
        if (downloadedPath != null) {
            stmt.bindString(26, downloadedPath);
        }
        // Last parameter, the same as the final bind in the other overload.
        stmt.bindLong(27, entity.getIsArModel() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so it can be above zero
        // when a query places other columns first. Only the ID column is read, and a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GiftMaterialModel readEntity(Cursor cursor, int offset) {
        // The arguments follow the table's column order and must match GiftMaterialModel's
        // constructor order. Each nullable column is checked with isNull first so that SQL NULL
        // becomes a Java null instead of a number or a string.
        GiftMaterialModel entity = new GiftMaterialModel(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // effect
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // price
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resource
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // keepHittingSec
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // userStore
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // weight
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // level
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tip
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // isVisible
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // popularity
                cursor.getInt(offset + 14), // voiceSort
                cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // screen_name_x
                cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // screen_name_y
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // resource_ar
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // bag_gift_id
                cursor.getInt(offset + 19), // remain_num
                cursor.getLong(offset + 20), // expired_at
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // expired_caption
                cursor.getShort(offset + 22) != 0, // isRedPacket
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // desc
                cursor.getShort(offset + 24) != 0, // isDownloaded
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // downloadedPath
                cursor.getShort(offset + 26) != 0 // isArModel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftMaterialModel entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same column order as the
        // constructor call above, so the two read methods must be changed together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEffect(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKeepHittingSec(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserStore(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setWeight(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLevel(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTip(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsVisible(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPopularity(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        // No isNull check here, since VOICE_SORT is NOT NULL and the field is a primitive int.
        entity.setVoiceSort(cursor.getInt(offset + 14));
        entity.setScreen_name_x(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setScreen_name_y(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setResource_ar(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBag_gift_id(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setRemain_num(cursor.getInt(offset + 19));
        // expired_at is read with getLong because the field is a primitive long in a NOT NULL
        // column.
        entity.setExpired_at(cursor.getLong(offset + 20));
        entity.setExpired_caption(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Any nonzero stored value reads as true; bindValues only ever writes 0 or 1.
        entity.setIsRedPacket(cursor.getShort(offset + 22) != 0);
        entity.setDesc(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsDownloaded(cursor.getShort(offset + 24) != 0);
        entity.setDownloadedPath(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Ordinal 26 is the last column, so a row consumes cursor columns offset to offset + 26.
        entity.setIsArModel(cursor.getShort(offset + 26) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(GiftMaterialModel entity, long rowId) {
        // rowId is ignored because the key is the id the entity already holds; with ID declared
        // NOT NULL, the id has to be set before the insert runs.
        return entity.getId();
    }

    @Override
    public String getKey(GiftMaterialModel entity) {
        // A null entity yields a null key rather than a lookup on it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftMaterialModel entity) {
        // Returns true only when id is set, so an entity with no id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh existing GiftMaterialModel rows
        // through this DAO, using the id from getKey to find them.
        return true;
    }

}
