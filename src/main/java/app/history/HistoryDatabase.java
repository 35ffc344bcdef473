/*
 * Stores route and speedometer trip records in one SQLite file through a shared instance, using
 * four tables: route history, route favorites, speedometer history and speedometer favorites. Each
 * data method asks the nested helper for a readable or writable connection, keeps it in the static
 * database field, and runs one delete, insert, update or query on it. Favorites are inserted as
 * separate rows that carry the source row's id, while the two history tables keep their own is_fav
 * text flag that the set methods update. Reads walk the cursor from the last row to the first and
 * turn each row into a RouteHistoryItem or a HistoryRecord.
 */
package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import model.HistoryRecord;
import model.RouteHistoryItem;

public class HistoryDatabase {
    /**
     * Static and shared by every instance; each method overwrites it with the helper's connection
     * before using it, so its value is whatever the most recent call opened.
     */
    public static SQLiteDatabase database;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static HistoryDatabase instance;
    public final HistoryDatabase.DatabaseHelper helper;

    public HistoryDatabase(Context context) {
        // The file name and version 6 are passed to SQLiteOpenHelper; raising the version makes
        // onUpgrade drop every table on the next open. A null factory means default cursors are
        // used.
        this.helper = new HistoryDatabase.DatabaseHelper(context, "dbvalueadd.db", (SQLiteDatabase.CursorFactory) null, 6);
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryDatabase(context);
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Empties only the history table; rows in speedometer_history_fav stay.
     */
    public void clearSpeedometerHistory() {
        database = helper.getWritableDatabase();
        database.execSQL("delete from speedometer_history;");
    }

    /**
     * Empties only dbvalueadd; saved route favorites in dbvalueadd_fav are untouched.
     */
    public void clearRoutes() {
        database = this.helper.getWritableDatabase();
        database.execSQL("delete from dbvalueadd;");
    }

    /**
     * SQLite column names are case-insensitive, so ID here is the id column; the int is quoted as
     * text, and the INTEGER key's affinity converts it for the comparison.
     */
    public void deleteRoute(int id) {
        database = helper.getWritableDatabase();
        database.execSQL("delete from dbvalueadd where ID='" + id + "';");
    }

    /**
     * Removes only the favorite copy; the matching dbvalueadd row keeps its is_fav value until
     * setRouteFavorite changes it.
     */
    public void deleteRouteFavorite(int id) {
        database = helper.getWritableDatabase();
        database.delete("dbvalueadd_fav", "`id`=" + id, null);
    }

    /**
     * This table's id column has no declared type, and saveSpeedometerFavorite stores ids as
     * strings, so the quoted literal is compared as text against them.
     */
    public void deleteSpeedometerFavorite(int id) {
        database = helper.getWritableDatabase();
        database.execSQL("delete from speedometer_history_fav where id='" + id + "';");
    }

    /**
     * Like deleteRoute, the quoted id is converted by the INTEGER key's affinity; deleting an
     * unknown id changes nothing and raises no error.
     */
    public void deleteSpeedometerHistory(int id) {
        database = helper.getWritableDatabase();
        database.execSQL("delete from speedometer_history where id='" + id + "';");
    }

    // Newest first; null when there are no rows, partial list if reading fails midway.
    public ArrayList getRoutes() {
        ArrayList routeHistoryItems = null;
        database = this.helper.getReadableDatabase();
        Cursor cursor = null;

        try {
            // DISTINCT cannot merge rows here, because each row has a unique autoincrement id.
            // getColumnIndex uses the plain names, because the result columns carry the
            // identifiers without backticks.
            cursor = database.query(true, "dbvalueadd", new String[]{"`id`", "`lat`", "`lang`", "`lat1`", "`lang1`", "`source`", "`destination`", "`date`", "`is_fav`"}, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);
            if (cursor != null && cursor.getCount() > 0) {
                // Starting at the last row and stepping back reverses the query order: rows
                // returned as ids 1, 2, 3 become the list 3, 2, 1.
                cursor.moveToLast();
                routeHistoryItems = new ArrayList();

                while (!cursor.isBeforeFirst()) {
                    RouteHistoryItem item = new RouteHistoryItem(cursor.getInt(cursor.getColumnIndex("id")), cursor.getDouble(cursor.getColumnIndex("lat")), cursor.getDouble(cursor.getColumnIndex("lang")), cursor.getDouble(cursor.getColumnIndex("lat1")), cursor.getDouble(cursor.getColumnIndex("lang1")), cursor.getString(cursor.getColumnIndex("source")), cursor.getString(cursor.getColumnIndex("destination")), cursor.getString(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("is_fav")));
                    routeHistoryItems.add(item);
                    cursor.moveToPrevious();
                }
            }
        } catch (Exception e) {
        } finally {
            // The cursor is closed on every path, including when a row fails to read and the
            // exception is swallowed.
            if (cursor != null) {
                cursor.close();
            }

        }

        return routeHistoryItems;
    }

    /**
     * Same row order and error handling as getRoutes, but an empty list (never null) when there
     * are no rows. This table has no is_fav column, so items are built without one.
     */
    public ArrayList getRouteFavorites() {
        ArrayList routeHistoryItems = new ArrayList();
        database = this.helper.getReadableDatabase();
        Cursor cursor = null;

        try {
            // dbvalueadd_fav has no unique key, so DISTINCT does matter here: saving the same
            // route favorite twice with identical values yields one item, not two.
            cursor = database.query(true, "dbvalueadd_fav", new String[]{"`id`", "`lat`", "`lang`", "`lat1`", "`lang1`", "`source`", "`destination`", "`date`"}, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                routeHistoryItems = new ArrayList();

                while (!cursor.isBeforeFirst()) {
                    RouteHistoryItem item = new RouteHistoryItem(cursor.getInt(cursor.getColumnIndex("id")), cursor.getDouble(cursor.getColumnIndex("lat")), cursor.getDouble(cursor.getColumnIndex("lang")), cursor.getDouble(cursor.getColumnIndex("lat1")), cursor.getDouble(cursor.getColumnIndex("lang1")), cursor.getString(cursor.getColumnIndex("source")), cursor.getString(cursor.getColumnIndex("destination")), cursor.getString(cursor.getColumnIndex("date")));
                    routeHistoryItems.add(item);
                    cursor.moveToPrevious();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return routeHistoryItems;
    }

    /**
     * Walks backwards from the last row and returns an empty list (never null) when the table has
     * no rows. If reading fails midway, the exception is swallowed and the rows read so far are
     * returned.
     */
    public ArrayList getSpeedometerFavorites() {
        ArrayList historyRecords = new ArrayList();
        database = this.helper.getReadableDatabase();
        Cursor cursor = null;

        try {
            // Unlike the route reads, this query is not DISTINCT, so duplicate favorite rows are
            // all returned.
            cursor = database.query("speedometer_history_fav", new String[]{"id", "start_time", "end_time", "from_lat", "from_lon", "to_lat", "to_lon", "max_speed", "avg_speed", "distance", "duration", "is_fav"}, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                historyRecords = new ArrayList();

                while (!cursor.isBeforeFirst()) {
                    // Every column except id is read as a string, because the table stores
                    // coordinates, speeds, distance and duration as TEXT.
                    HistoryRecord historyRecord = new HistoryRecord(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("start_time")), cursor.getString(cursor.getColumnIndex("end_time")), cursor.getString(cursor.getColumnIndex("from_lat")), cursor.getString(cursor.getColumnIndex("from_lon")), cursor.getString(cursor.getColumnIndex("to_lat")), cursor.getString(cursor.getColumnIndex("to_lon")), cursor.getString(cursor.getColumnIndex("max_speed")), cursor.getString(cursor.getColumnIndex("avg_speed")), cursor.getString(cursor.getColumnIndex("distance")), cursor.getString(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("is_fav")));
                    historyRecords.add(historyRecord);
                    cursor.moveToPrevious();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return historyRecords;
    }

    /**
     * Same traversal and error handling as getSpeedometerFavorites, but it reads the history table
     * and returns null when it has no rows.
     */
    public ArrayList getSpeedometerHistory() {
        ArrayList historyRecords = null;
        database = this.helper.getReadableDatabase();
        Cursor cursor = null;

        try {
            // Rows come from the autoincrement table, so each id is unique, and the reverse walk
            // puts the highest-positioned row first.
            cursor = database.query("speedometer_history", new String[]{"id", "start_time", "end_time", "from_lat", "from_lon", "to_lat", "to_lon", "max_speed", "avg_speed", "distance", "duration", "is_fav"}, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                historyRecords = new ArrayList();

                while (!cursor.isBeforeFirst()) {
                    HistoryRecord historyRecord = new HistoryRecord(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("start_time")), cursor.getString(cursor.getColumnIndex("end_time")), cursor.getString(cursor.getColumnIndex("from_lat")), cursor.getString(cursor.getColumnIndex("from_lon")), cursor.getString(cursor.getColumnIndex("to_lat")), cursor.getString(cursor.getColumnIndex("to_lon")), cursor.getString(cursor.getColumnIndex("max_speed")), cursor.getString(cursor.getColumnIndex("avg_speed")), cursor.getString(cursor.getColumnIndex("distance")), cursor.getString(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("is_fav")));
                    historyRecords.add(historyRecord);
                    cursor.moveToPrevious();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return historyRecords;
    }

    /**
     * The id is left to AUTOINCREMENT, and new routes start with is_fav "0". The insert result
     * (the new row id, or -1 on failure) is only logged, and the caller gets nothing back.
     */
    public void saveRoute(double lat, double lang, double lat1, double lang1, String source, String destination, String date) {
        database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("`lat`", Double.valueOf(lat));
        values.put("`lang`", Double.valueOf(lang));
        values.put("`lat1`", Double.valueOf(lat1));
        values.put("`lang1`", Double.valueOf(lang1));
        values.put("`source`", source);
        values.put("`destination`", destination);
        values.put("`date`", date);
        values.put("`is_fav`", "0");
        long saveData = database.insert("dbvalueadd", (String) null, values);
        Log.d("cvv", "saveDataSpeedometer: " + saveData);
    }

    /**
     * The caller supplies the id, normally taken from the dbvalueadd row, so deleteRouteFavorite
     * can later match the same number. Nothing stops the same id from being saved twice. As in
     * saveRoute, a failed insert is only logged.
     */
    public void saveRouteFavorite(int id, double lat, double lang, double lat1, double lang1, String source, String destination, String date) {
        database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("`id`", Integer.valueOf(id));
        values.put("`lat`", Double.valueOf(lat));
        values.put("`lang`", Double.valueOf(lang));
        values.put("`lat1`", Double.valueOf(lat1));
        values.put("`lang1`", Double.valueOf(lang1));
        values.put("`source`", source);
        values.put("`destination`", destination);
        values.put("`date`", date);
        long saveData = database.insert("dbvalueadd_fav", (String) null, values);
        Log.d("cvv", "saveDataSpeedometer: " + saveData);
    }

    // Returns false when the insert reports failure or an error is thrown, which is logged.
    public boolean saveSpeedometerHistory(String start_time, String end_time, String fromlat, String fromlon, String tolat, String tolon, String max_speed, String avg_speed, String distance, String duration) {
        try {
            database = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("start_time", start_time);
            values.put("end_time", end_time);
            values.put("from_lat", fromlat);
            values.put("from_lon", fromlon);
            values.put("to_lat", tolat);
            values.put("to_lon", tolon);
            values.put("max_speed", max_speed);
            values.put("avg_speed", avg_speed);
            values.put("distance", distance);
            values.put("duration", duration);
            // New trips start unfavorited; setSpeedometerHistoryFavorite later changes this flag
            // in place.
            values.put("is_fav", "0");
            long saveData = database.insert("speedometer_history", (String) null, values);
            Log.d("cvv", "saveDataSpeedometer: " + saveData);
            if (saveData == -1L) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns false when the insert reports -1 or throws, as saveSpeedometerHistory does. The id
     * is stored as given, a string, in the untyped id column that deleteSpeedometerFavorite
     * matches as text.
     */
    public boolean saveSpeedometerFavorite(String id, String start_time, String end_time,
                                           String fromlat, String fromlon, String tolat,
                                           String tolon, String max_speed, String avg_speed,
                                           String distance, String duration) {
        try {
            database = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("start_time", start_time);
            values.put("end_time", end_time);
            values.put("from_lat", fromlat);
            values.put("from_lon", fromlon);
            values.put("to_lat", tolat);
            values.put("to_lon", tolon);
            values.put("max_speed", max_speed);
            values.put("avg_speed", avg_speed);
            values.put("distance", distance);
            values.put("duration", duration);
            // The favorites copy is also written with is_fav "0"; getSpeedometerFavorites reads
            // this stored value back.
            values.put("is_fav", "0");
            long saveData = database.insert("speedometer_history_fav", (String) null, values);
            Log.d("cvv", "saveDataSpeedometer: " + saveData);
            if (saveData == -1L) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Both values are bound as arguments rather than concatenated. An id with no matching row
     * updates nothing and raises no error, and dbvalueadd_fav is not touched.
     */
    public void setRouteFavorite(int id, String favorite) {
        database = helper.getWritableDatabase();
        database.execSQL("update dbvalueadd set is_fav=? where id =?;", new Object[]{favorite, String.valueOf(id)});
    }

    /**
     * Only the history row's flag changes; adding or removing the favorite copy is done by
     * saveSpeedometerFavorite and deleteSpeedometerFavorite.
     */
    public void setSpeedometerHistoryFavorite(int id, String favorite) {
        database = helper.getWritableDatabase();
        database.execSQL("update speedometer_history set is_fav=? where id =?;", new Object[]{favorite, String.valueOf(id)});
    }

    /**
     * SQLiteOpenHelper opens the file lazily on the first getReadableDatabase or
     * getWritableDatabase call and invokes onCreate or onUpgrade as the stored version requires.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The history tables use INTEGER PRIMARY KEY AUTOINCREMENT ids, while the two favorite
            // tables declare id with no type or key, so they accept copied ids, duplicates
            // included.
            String createQuery = "create table dbvalueadd (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lat` DOUBLE, `lang` DOUBLE, `lat1` DOUBLE, `lang1` DOUBLE, `source` TEXT, `destination` TEXT, `date` TEXT,`is_fav` TEXT);";
            db.execSQL(createQuery);
            createQuery = "create table dbvalueadd_fav (`id` , `lat` DOUBLE, `lang` DOUBLE, `lat1` DOUBLE, `lang1` DOUBLE, `source` TEXT, `destination` TEXT, `date` TEXT);";
            db.execSQL(createQuery);
            createQuery = "create table speedometer_history (id INTEGER PRIMARY KEY AUTOINCREMENT,start_time TEXT,end_time TEXT, from_lat TEXT,from_lon TEXT,to_lat TEXT, to_lon TEXT,max_speed TEXT,avg_speed  TEXT, distance TEXT, duration TEXT,is_fav TEXT);";
            db.execSQL(createQuery);
            createQuery = "create table speedometer_history_fav (id,start_time TEXT,end_time TEXT, from_lat TEXT,from_lon TEXT,to_lat TEXT, to_lon TEXT,max_speed TEXT,avg_speed  TEXT, distance TEXT, duration TEXT,is_fav TEXT);";
            db.execSQL(createQuery);
        }

        // Upgrades discard all stored data and recreate the tables.
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
            String dropQuery = "DROP TABLE IF EXISTS dbvalueadd";
            db.execSQL(dropQuery);
            dropQuery = "DROP TABLE IF EXISTS dbvalueadd_fav";
            db.execSQL(dropQuery);
            dropQuery = "DROP TABLE IF EXISTS speedometer_history";
            db.execSQL(dropQuery);
            dropQuery = "DROP TABLE IF EXISTS speedometer_history_fav";
            db.execSQL(dropQuery);
            // Recreating through onCreate keeps the upgraded schema identical to a fresh install;
            // any rows saved before the upgrade are lost.
            this.onCreate(db);
        }
    }
}
