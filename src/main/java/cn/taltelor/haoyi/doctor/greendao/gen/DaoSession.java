/*
 * Gives each session its own ConsultationModelDao. The master's config is cloned so the identity
 * scope, the cache of loaded objects by key, belongs to this session alone. clear empties that
 * cache, so the next load builds fresh objects from the database.
 */
package cn.taltelor.haoyi.doctor.greendao.gen;

import cn.taltelor.haoyi.doctor.model.im.ConsultationModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Session of the schema: holds the DAO of each entity. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig consultationModelDaoConfig;

    private final ConsultationModelDao consultationModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope from being shared with other sessions made by the same
        // DaoMaster.
        consultationModelDaoConfig = daoConfigMap.get(ConsultationModelDao.class).clone();
        consultationModelDaoConfig.initIdentityScope(type);

        consultationModelDao = new ConsultationModelDao(consultationModelDaoConfig, this);

        registerDao(ConsultationModel.class, consultationModelDao);
    }

    public void clear() {
        consultationModelDaoConfig.clearIdentityScope();
    }

    public ConsultationModelDao getConsultationModelDao() {
        return consultationModelDao;
    }
}
