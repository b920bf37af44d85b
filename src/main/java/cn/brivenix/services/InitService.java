package cn.brivenix.services;

import android.content.Context;

import cn.brivenix.bean.DaoMaster;
import cn.brivenix.bean.DaoSession;
import cn.brivenix.services.push.Push;

/**
 * Start-up services: the notice database (greenDAO) and push.
 */
public class InitService {

    private static InitService instance;
    private final Context context;
    private DaoSession daoSession;

    private InitService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized InitService getInstance(Context context) {
        if (instance == null) {
            instance = new InitService(context);
        }
        return instance;
    }

    /**
     * Opens the notice database.
     */
    public InitService initDatabase() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "brivenix.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return this;
    }

    /**
     * Starts push; each notice it delivers is stored in the notice table.
     */
    public void initPush() {
        Push.init(context);
        BaseService.getInstance().clientId = Push.getClientId(context);
    }

    /** The database session, opened on first use when the start path has not run. */
    public DaoSession getDaoSession() {
        return initDatabase().daoSession;
    }
}
