package ph.com.calmebex.netphone.consumerapi.profile.cache;

import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;

/**
 * Binds the shared cache contract to Profile, so setValue takes a Profile.
 */
public interface IProfileCache extends IBaseCache <Profile> {

}
