/*
 * Opens the SQLite database reserved for the protect process and creates three tables of the same
 * shape: an auto-increment id, a package name, an integer type, one text column and a time that
 * defaults to 0. The constructor rejects any other process before the helper can be opened.
 * onUpgrade just reruns onCreate, and because its CREATE TABLE IF NOT EXISTS statements skip
 * tables that already exist, only missing tables are added. getWritableDatabase caches the opened
 * handle in a field; when opening throws an SQLException, it deletes the database file and opens
 * it again.
 */
package com.velmetor.cleaner.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaroza.baselib.log.LB;
import com.velmetor.cleaner.monitor.ProcessUtils;

public final class LocalServiceDatabase extends SQLiteOpenHelper
{
    // 数据库名称
    private static String databaseName = "base_local_db";
    // 数据库版本
    private static int databaseVersion = 3;
    private Context context;
    private SQLiteDatabase database;

    // 构造函数
    public LocalServiceDatabase(Context context)
    {
        super(context, databaseName, null, databaseVersion);
        // The superclass constructor has already run, so the process check happens before any
        // caller can open the database through this helper.
        if (!ProcessUtils.isProtectProcess())
        {
            throw new RuntimeException("Not allow use database in un-service process");
        }
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        LB.d();

        String sql;

        LB.d();
        sql = "CREATE TABLE IF NOT EXISTS "
                + "tb_app_locked"
                + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pkg TEXT,"
                + "type INTEGER,"
                + "desc TEXT,"
                + "time LONG DEFAULT (0)"
                + ")";
        db.execSQL(sql);

        LB.d();
        sql = "CREATE TABLE IF NOT EXISTS "
                + "tb_notification_locked"
                + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pkg TEXT,"
                + "type INTEGER,"
                + "desc TEXT,"
                + "time LONG DEFAULT (0)"
                + ")";
        db.execSQL(sql);

        LB.d();
        sql = "CREATE TABLE IF NOT EXISTS "
                + "tb_app_component"
                + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pkg TEXT,"
                + "type INTEGER,"
                + "component TEXT,"
                + "time LONG DEFAULT (0)"
                + ")";
        db.execSQL(sql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        LB.d();


        // 创建缺失的表
        this.onCreate(db);
    }


    @Override
    public final synchronized SQLiteDatabase getWritableDatabase()
    {
        try
        {
            // On success the field is overwritten, so each call returns the handle from the latest
            // successful open.
            database = super.getWritableDatabase();
        }
        catch (SQLException e)
        {
            try
            {
                // Deleting the file drops every locked-app, notification and component row, and
                // the second open then runs onCreate on an empty database.
                context.deleteDatabase(databaseName);
                database = super.getWritableDatabase();
            }
            catch (SQLException ex)
            {
                ex.printStackTrace();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // If the retry also fails, or a non-SQL exception is thrown, this returns whatever handle
        // an earlier call stored, which is null if no open has ever succeeded.
        return database;
    }
}
