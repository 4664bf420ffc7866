/*
 * Looks up rows by name in a table of the list.db database and turns each row into a HongWaiInfo.
 * One shared instance is created lazily under a class lock and keeps the database handle for later
 * queries. query picks the chinese or english column from the current locale's country, matches
 * the given name against it as a bound argument, and copies english, modelInfo and indexInfo from
 * every matching row.
 */
package com.lorlatix.intelligentlight.dao;

import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.domain.HongWaiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询数据库中名字的类
 */
public class HongWaiDao {
    /**
     * Opened once in the constructor; every query reuses this handle.
     */
    private final SQLiteDatabase db;
    private static HongWaiDao mHongWaiDao=null;
    private HongWaiDao(){
        // Opened read-write without the create flag, so list.db must already exist in the app's
        // files directory or construction fails.
        db = SQLiteDatabase.openDatabase(App.getAppContext().getFilesDir().getAbsolutePath() + "/list.db", null, SQLiteDatabase.OPEN_READWRITE);

    }

    public static HongWaiDao getInsten(){
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the first check from each building one.
        if (mHongWaiDao==null){
            synchronized (HongWaiDao.class   ){
                if (mHongWaiDao==null){
                    mHongWaiDao=new HongWaiDao();
                }
            }
        }
        return mHongWaiDao;
    }
    /**
     * mSelectName is placed into the SQL text as the table name; only name is passed as a query
     * argument.
     */
    public List<HongWaiInfo> query(String name, String mSelectName){
        List<HongWaiInfo> infos=new ArrayList<>();
        String sql;
        Configuration configuration = App.getAppResources().getConfiguration();
        // Only country "CN" selects the chinese column; any other country, such as "US", matches
        // against english.
        if (configuration.locale.getCountry().equals("CN")) {
            sql = "select * from "+mSelectName+" where chinese =?";
        }else {
            sql = "select * from "+mSelectName+" where english =?";
        }

        Cursor cursor = db.rawQuery(sql, new String[]{name});
        // When no row matches, the loop never runs and an empty list is returned, not null.
        if (cursor!=null){
            while (cursor.moveToNext()) {
                HongWaiInfo info=new HongWaiInfo();
                info.setEnglish(cursor.getString(cursor.getColumnIndex("english")));
                info.setModelInfo(cursor.getString(cursor.getColumnIndex("modelInfo")));
                info.setIndexInfo(cursor.getInt(cursor.getColumnIndex("indexInfo")));
                infos.add(info);
            }

            cursor.close();
        }

        return infos;
    }
}
