/*
 * Holds one DaoSession over the haoyi_doctor.db file for the whole process and runs writes through
 * greenDAO async sessions. Each write gets a fresh AsyncSession whose listener reports the outcome
 * to the DbCallBack on the main thread.
 */
package cn.taltelor.haoyi.doctor.greendaomanage;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.greendao.gen.DaoMaster;
import cn.taltelor.haoyi.doctor.greendao.gen.DaoSession;

import org.greenrobot.greendao.async.AsyncSession;

import java.util.List;

/** Opens the local message database once and runs asynchronous writes on it. */
public class GreenDaoManager {

    private static final String DB_NAME = "haoyi_doctor.db";
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile GreenDaoManager instance;
    private final DaoSession daoSession;

    private GreenDaoManager() {
        // Needs MyApplication.onCreate to have run, since the context comes from its instance.
        // getWritableDb opens the file and creates or upgrades the table.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** Inserts the entity, or replaces the row with the same key. */
    public void insertAsyncSingle(Object entity, DbCallBack callBack) {
        startAsyncSession(callBack).insertOrReplace(entity);
    }

    /** Updates all the entities in one transaction. */
    public <T> void updateAsyncBatch(Class<T> entityClass, List<T> entities, DbCallBack callBack) {
        startAsyncSession(callBack).updateInTx(entityClass, entities);
    }

    private AsyncSession startAsyncSession(DbCallBack callBack) {
        AsyncSession asyncSession = daoSession.startAsyncSession();
        // isCompletedSucessfully is false when the operation threw, so a database error reaches
        // doDbFailed.
        asyncSession.setListenerMainThread(operation -> {
            if (operation.isCompletedSucessfully()) {
                callBack.doDbSuccess();
            } else {
                callBack.doDbFailed();
            }
        });
        return asyncSession;
    }
}
