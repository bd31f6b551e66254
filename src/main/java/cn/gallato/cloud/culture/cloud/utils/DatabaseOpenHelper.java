package cn.gallato.cloud.culture.cloud.utils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The app's xUtils database (ads and goods categories for offline use).
 */
public class DatabaseOpenHelper {
    private static DbManager dbManager;

    public static synchronized DbManager getInstance() throws DbException {
        if (dbManager == null) {
            DbManager.DaoConfig config = new DbManager.DaoConfig()
                    .setDbName("culture_cloud.db")
                    .setDbVersion(1)
                    .setAllowTransaction(true);
            dbManager = x.getDb(config);
        }
        return dbManager;
    }
}
