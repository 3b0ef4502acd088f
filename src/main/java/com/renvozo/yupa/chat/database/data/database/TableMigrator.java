/*
 * Rebuilds one greenDAO table under the schema its DAO declares while keeping its rows. migrate
 * reads the live columns, renames the table aside, has the DAO create the new one, copies the
 * columns both schemas share, fills new NOT NULL columns without a default with a typed empty
 * value, and drops the old table, all in one transaction.
 */
package com.renvozo.yupa.chat.database.data.database;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Upgrades a greenDAO table to the schema its DAO class declares and keeps its rows: the old table
 * is renamed, the new one created through the DAO's createTable, and the columns both share copied
 * back.
 */
public class TableMigrator {

    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        String table = config.tablename;
        String oldTable = table + "_OLD";
        List<String> oldColumns = columnsOf(db, table);
        db.beginTransaction();
        try {
            if (!oldColumns.isEmpty()) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + oldTable + "\"");
            }
            // createTable is static, hence the null receiver; true adds IF NOT EXISTS, which is
            // harmless because the rename has freed the name.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            List<String> shared = new ArrayList<>(Arrays.asList(config.allColumns));
            // retainAll keeps the DAO's column order; if no column carries over, nothing is copied
            // and the old rows go with the dropped table.
            shared.retainAll(oldColumns);
            // Read after createTable, so it describes the new table; columns the old table has are
            // removed because they are copied. Example: old (_id, NAME), new adds AGE INTEGER NOT
            // NULL: INSERT INTO "T" ("_id","NAME","AGE") SELECT "_id","NAME",0 FROM "T_OLD".
            Map<String, String> required = requiredDefaults(db, table);
            required.keySet().removeAll(oldColumns);
            if (!shared.isEmpty()) {
                String columns = "\"" + String.join("\",\"", shared) + "\"";
                String values = columns;
                for (Map.Entry<String, String> entry : required.entrySet()) {
                    columns += ",\"" + entry.getKey() + "\"";
                    values += "," + entry.getValue();
                }
                db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + values + " FROM \"" + oldTable + "\"");
            }
            if (!oldColumns.isEmpty()) {
                db.execSQL("DROP TABLE \"" + oldTable + "\"");
            }
            db.setTransactionSuccessful();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create table " + table, e);
        } finally {
            // Unless setTransactionSuccessful ran, as when any step throws, this rolls back and
            // the original table stays.
            db.endTransaction();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return columns;
    }

    private static Map<String, String> requiredDefaults(Database db, String table) {
        Map<String, String> defaults = new LinkedHashMap<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0
                        && cursor.isNull(cursor.getColumnIndexOrThrow("dflt_value"))
                        && cursor.getInt(cursor.getColumnIndexOrThrow("pk")) == 0) {
                    String type = String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type"))).toUpperCase();
                    // A null type becomes "NULL" through String.valueOf and takes 0.
                    String value = type.contains("TEXT") ? "''" : type.contains("BLOB") ? "X''" : "0";
                    defaults.put(cursor.getString(cursor.getColumnIndexOrThrow("name")), value);
                }
            }
        }
        return defaults;
    }
}
