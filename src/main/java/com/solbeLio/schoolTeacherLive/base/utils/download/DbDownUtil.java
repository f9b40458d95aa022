/*
 * Keeps download records in a SQLite table, one row per record keyed by id, through a single
 * shared instance bound to the application object. save inserts or replaces a whole row, update
 * rewrites an existing row, deleteDowninfo removes it and queryDownBy rebuilds one record.
 * toValues, the CREATE TABLE statement and the constructor call in queryDownBy list the same
 * column names, so a new field must be added in all three.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;

/**
 * 下载记录的数据库：每个 DownInfo 一行，主键是 DownInfo 的 id（课件 id）。
 * 存的是 DownInfo 完整构造方法的 13 个参数，监听和下载服务不存。
 */
public class DbDownUtil {

    private static final String DB_NAME = "zqw_download.db";
    private static final String TABLE = "DownInfo";

    private static DbDownUtil db;

    private final Context context;
    private final SQLiteOpenHelper helper;

    private DbDownUtil(Context context) {
        this.context = context;
        // onCreate runs only when the database file is first created; with version 1 and an empty
        // onUpgrade, existing files keep the table as first created.
        this.helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "id INTEGER PRIMARY KEY, savePath TEXT, countLength INTEGER, readLength INTEGER, "
                        + "progress INTEGER, connectonTime INTEGER, stateInte INTEGER, url TEXT, "
                        + "courseMaterialId INTEGER, courseFocus TEXT, remarks TEXT, md5 TEXT, cover TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Synchronized so concurrent callers share one instance; a new instance also opens a new
     * helper on the current application.
     */
    public static synchronized DbDownUtil getInstance() {
        ZqwApplication app = ZqwApplication.getInstance();
        // 应用对象换了（如测试里每次新建应用）就重新打开
        if (db == null || db.context != app) {
            db = new DbDownUtil(app);
        }
        return db;
    }

    public synchronized void save(DownInfo info) {
        // CONFLICT_REPLACE turns a repeated id into an overwrite, so save works for new and
        // existing records alike.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void update(DownInfo info) {
        // Changes nothing when no row has this id; save is what creates a row.
        helper.getWritableDatabase().update(TABLE, toValues(info), "id=?", new String[]{String.valueOf(info.getId())});
    }

    public synchronized void deleteDowninfo(DownInfo info) {
        helper.getWritableDatabase().delete(TABLE, "id=?", new String[]{String.valueOf(info.getId())});
    }

    /**
     * 没有记录时返回 null
     */
    public synchronized DownInfo queryDownBy(long id) {
        // Columns are read by name, so their table order does not matter, but the argument order
        // must match DownInfo's constructor, e.g. savePath second and cover last.
        Cursor c = helper.getReadableDatabase().query(TABLE, null, "id=?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            return new DownInfo(c.getLong(c.getColumnIndexOrThrow("id")),
                    c.getString(c.getColumnIndexOrThrow("savePath")),
                    c.getLong(c.getColumnIndexOrThrow("countLength")),
                    c.getLong(c.getColumnIndexOrThrow("readLength")),
                    c.getInt(c.getColumnIndexOrThrow("progress")),
                    c.getInt(c.getColumnIndexOrThrow("connectonTime")),
                    c.getInt(c.getColumnIndexOrThrow("stateInte")),
                    c.getString(c.getColumnIndexOrThrow("url")),
                    c.getInt(c.getColumnIndexOrThrow("courseMaterialId")),
                    c.getString(c.getColumnIndexOrThrow("courseFocus")),
                    c.getString(c.getColumnIndexOrThrow("remarks")),
                    c.getString(c.getColumnIndexOrThrow("md5")),
                    c.getString(c.getColumnIndexOrThrow("cover")));
        } finally {
            // Closing in finally releases the cursor on the null return and on a failed column
            // lookup alike.
            c.close();
        }
    }

    private static ContentValues toValues(DownInfo info) {
        ContentValues v = new ContentValues();
        v.put("id", info.getId());
        v.put("savePath", info.getSavePath());
        v.put("countLength", info.getCountLength());
        v.put("readLength", info.getReadLength());
        v.put("progress", info.getProgress());
        v.put("connectonTime", info.getConnectonTime());
        v.put("stateInte", info.getStateInte());
        v.put("url", info.getUrl());
        v.put("courseMaterialId", info.getCourseMaterialId());
        v.put("courseFocus", info.getCourseFocus());
        v.put("remarks", info.getRemarks());
        v.put("md5", info.getMd5());
        v.put("cover", info.getCover());
        return v;
    }
}
