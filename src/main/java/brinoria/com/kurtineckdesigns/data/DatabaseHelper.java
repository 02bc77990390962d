/*
 * Opens the app's designs.db SQLite database through ORMLite and creates its one table,
 * catedetails, from the CateDetails annotations the first time the file is made. Callers get the
 * table's DAO from getCateDao.
 */
package brinoria.com.kurtineckdesigns.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database, opened through ORMLite: one table of saved categories.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "designs.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created at a lower
     * version.
     */
    private static final int DATABASE_VERSION = 1;
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is first created, so the table exists before any
            // DAO call.
            TableUtils.createTable(connectionSource, CateDetails.class);
        } catch (SQLException e) {
            // onCreate cannot declare SQLException, so a failure to create the table surfaces as
            // an unchecked exception.
            throw new RuntimeException(e);
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
    /**
     * Typed by CateDetails with an Integer key matching its generated id field. OfflineTest
     * inserts rows through this DAO.
     */
    public Dao<CateDetails, Integer> getCateDao() throws SQLException {
        return getDao(CateDetails.class);
    }
}
