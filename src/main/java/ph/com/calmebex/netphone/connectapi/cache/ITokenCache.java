/*
 * Binds the base cache contract to Token values and adds nothing.
 */
package ph.com.calmebex.netphone.connectapi.cache;

import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.connectapi.model.Token;

public interface ITokenCache extends IBaseCache<Token> {
}
