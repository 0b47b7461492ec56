package ph.com.calmebex.netphone.consumerapi.auth.cache;

import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.auth.model.AccessToken;

/**
 * Cache for access tokens
 */
public interface IAccessTokenCache extends IBaseCache<AccessToken> {

}
