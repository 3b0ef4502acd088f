/*
 * Maps SystemInfoEntity objects to rows of the SYSTEM_INFO_ENTITY table for greenDAO. Properties
 * gives each column an ordinal, field name and column name; the same ordinal order drives the
 * CREATE statement, the bind positions on write and the cursor columns on read, so all four must
 * change together. Writes go through one of two bindValues variants and reads through readEntity;
 * after an insert the SQLite row id is copied back into the entity.
 */
package com.renvozo.yupa.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvozo.yupa.data.database.entity.SystemInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SYSTEM_INFO_ENTITY".
*/
public class SystemInfoEntityDao extends AbstractDao<SystemInfoEntity, Long> {

    public static final String TABLENAME = "SYSTEM_INFO_ENTITY";

    /**
     * Properties of entity SystemInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal is the column index within a row: bind position is ordinal plus one and cursor
         * column is offset plus ordinal, e.g. Created_time at ordinal 10 binds at 11. Id is the
         * primary key mapped to the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Sender_uid = new Property(1, long.class, "sender_uid", false, "SENDER_UID");
        public final static Property Sender_screen_name = new Property(2, String.class, "sender_screen_name", false, "SENDER_SCREEN_NAME");
        public final static Property Sender_avatar = new Property(3, String.class, "sender_avatar", false, "SENDER_AVATAR");
        public final static Property Receive_uid = new Property(4, long.class, "receive_uid", false, "RECEIVE_UID");
        public final static Property Receive_screen_name = new Property(5, String.class, "receive_screen_name", false, "RECEIVE_SCREEN_NAME");
        public final static Property Receive_avatar = new Property(6, String.class, "receive_avatar", false, "RECEIVE_AVATAR");
        public final static Property Pic_url = new Property(7, String.class, "pic_url", false, "PIC_URL");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property Scheme = new Property(9, String.class, "scheme", false, "SCHEME");
        public final static Property Created_time = new Property(10, long.class, "created_time", false, "CREATED_TIME");
    }


    /**
     * Builds the DAO without a session; the session variant below is what DaoSession uses.
     */
    public SystemInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SystemInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; otherwise it
        // fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the four screen name and avatar columns accept NULL; every other column is NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_INFO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"SENDER_UID\" INTEGER NOT NULL ," + // 1: sender_uid
                "\"SENDER_SCREEN_NAME\" TEXT," + // 2: sender_screen_name
                "\"SENDER_AVATAR\" TEXT," + // 3: sender_avatar
                "\"RECEIVE_UID\" INTEGER NOT NULL ," + // 4: receive_uid
                "\"RECEIVE_SCREEN_NAME\" TEXT," + // 5: receive_screen_name
                "\"RECEIVE_AVATAR\" TEXT," + // 6: receive_avatar
                "\"PIC_URL\" TEXT NOT NULL ," + // 7: pic_url
                "\"CONTENT\" TEXT NOT NULL ," + // 8: content
                "\"SCHEME\" TEXT NOT NULL ," + // 9: scheme
                "\"CREATED_TIME\" INTEGER NOT NULL );"); // 10: created_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemInfoEntity entity) {
        // Statements are reused between rows, so clearing first makes any skipped nullable
        // position bind as NULL instead of keeping the last row's value.
        stmt.clearBindings();
 
        // The id is a primitive long and is always bound, so every insert or replace uses the
        // entity's own id as the row key.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSender_uid());
 
        String sender_screen_name = entity.getSender_screen_name();
        // Null strings are simply not bound, leaving that parameter NULL after the clear above.
        if (sender_screen_name != null) {
            stmt.bindString(3, sender_screen_name);
        }
 
        String sender_avatar = entity.getSender_avatar();
        if (sender_avatar != null) {
            stmt.bindString(4, sender_avatar);
        }
        stmt.bindLong(5, entity.getReceive_uid());
 
        String receive_screen_name = entity.getReceive_screen_name();
        if (receive_screen_name != null) {
            stmt.bindString(6, receive_screen_name);
        }
 
        String receive_avatar = entity.getReceive_avatar();
        if (receive_avatar != null) {
            stmt.bindString(7, receive_avatar);
        }
        // Bound without a null check, matching the NOT NULL columns.
        stmt.bindString(8, entity.getPic_url());
        stmt.bindString(9, entity.getContent());
        stmt.bindString(10, entity.getScheme());
        stmt.bindLong(11, entity.getCreated_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemInfoEntity entity) {
        // Mirror of the DatabaseStatement variant for a raw Android statement; both must bind the
        // same values at the same positions.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSender_uid());
 
        String sender_screen_name = entity.getSender_screen_name();
        if (sender_screen_name != null) {
            stmt.bindString(3, sender_screen_name);
        }
 
        String sender_avatar = entity.getSender_avatar();
        if (sender_avatar != null) {
            stmt.bindString(4, sender_avatar);
        }
        stmt.bindLong(5, entity.getReceive_uid());
 
        String receive_screen_name = entity.getReceive_screen_name();
        if (receive_screen_name != null) {
            stmt.bindString(6, receive_screen_name);
        }
 
        String receive_avatar = entity.getReceive_avatar();
        if (receive_avatar != null) {
            stmt.bindString(7, receive_avatar);
        }
        // Android's SQLiteStatement throws IllegalArgumentException when bindString gets null, so
        // these NOT NULL fields must be set before a write.
        stmt.bindString(8, entity.getPic_url());
        stmt.bindString(9, entity.getContent());
        stmt.bindString(10, entity.getScheme());
        stmt.bindLong(11, entity.getCreated_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at the given offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public SystemInfoEntity readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the row, which lets it be read from a
        // wider joined row; with offset 3, id is column 3 and created_time column 13. Nullable
        // columns are checked with isNull so they come back as null.
        SystemInfoEntity entity = new SystemInfoEntity(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // sender_uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sender_screen_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sender_avatar
            cursor.getLong(offset + 4), // receive_uid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // receive_screen_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // receive_avatar
            cursor.getString(offset + 7), // pic_url
            cursor.getString(offset + 8), // content
            cursor.getString(offset + 9), // scheme
            cursor.getLong(offset + 10) // created_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SystemInfoEntity entity, int offset) {
        // Fills an existing object in place, in the same column order as the constructor read
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSender_uid(cursor.getLong(offset + 1));
        entity.setSender_screen_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSender_avatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceive_uid(cursor.getLong(offset + 4));
        entity.setReceive_screen_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReceive_avatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPic_url(cursor.getString(offset + 7));
        entity.setContent(cursor.getString(offset + 8));
        entity.setScheme(cursor.getString(offset + 9));
        entity.setCreated_time(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SystemInfoEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SystemInfoEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemInfoEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
