/*
 * Keeps the list of missions in local storage through an injected MissionDao and exposes it under
 * the IBaseCache contract. The constructor asks the application component to fill the missionDao
 * field, and every method then goes straight to that DAO. getValue and setValue only forward to
 * getMissions and saveMissions.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.cache;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionDao;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;

public class MissionCache implements IBaseCache<List<Mission>> {
    @Inject
    MissionDao missionDao;

    /**
     * Injection has to happen here, before any other call, because every method dereferences
     * missionDao.
     */
    public MissionCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public List<Mission> getValue() {
        return getMissions();
    }

    @Override
    public void setValue(List<Mission> value) {
        saveMissions(value);
    }

    public void saveMissions(List<Mission> missions) {
        missionDao.insertAll(missions);
    }

    @Override
    public void clear() {
        missionDao.deleteAll();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public List<Mission> getMissions() {
        List<Mission> missions = missionDao.getAll();
        // An empty list from the DAO is turned into null, so callers have a single null case
        // meaning nothing is stored.
        return missions != null && missions.size() > 0 ? missions : null;
    }
}
