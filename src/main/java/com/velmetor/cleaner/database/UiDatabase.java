/*
 * Opens the main process's own SQLite file with the same recovery as the service database:
 * getWritableDatabase caches the handle and, on an SQLException, deletes the file and reopens it.
 * onCreate and onUpgrade are empty, so opening a fresh file at version 1 creates no tables.
 */
package com.velmetor.cleaner.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velmetor.cleaner.monitor.ProcessUtils;

public class UiDatabase extends SQLiteOpenHelper
{
    // 数据库名称
    private static String databaseName = "base_local_ui_db";
    // 数据库版本
    private static int databaseVersion = 1;
    private Context context;
    private SQLiteDatabase database;

    // 构造函数
    public UiDatabase(Context context)
    {
        super(context, databaseName, null, databaseVersion);
        // Constructing this helper anywhere but the main process throws, which keeps this file
        // apart from the service-process database.
        if (!ProcessUtils.isMainProcess())
        {
            throw new RuntimeException("Not allow use database in un-UI process");
        }
        this.context = context;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase()
    {
        try
        {
            database = super.getWritableDatabase();
        }
        catch (SQLException e)
        {
            try
            {
                // Recovery removes the whole file, so anything stored in it is lost before the
                // reopen.
                context.deleteDatabase(databaseName);
                database = super.getWritableDatabase();
            }
            catch (SQLException ex)
            {
                ex.printStackTrace();
            }
            catch (java.lang.Exception ex)
            {
                ex.printStackTrace();
            }
        }
        catch (java.lang.Exception e)
        {
            e.printStackTrace();
        }

        // Returns null if the first open fails, the retry also fails, and no earlier call stored a
        // handle.
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {

    }
}
