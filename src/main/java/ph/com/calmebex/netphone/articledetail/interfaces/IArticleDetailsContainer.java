package ph.com.calmebex.netphone.articledetail.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Container for the article details screen; adds toolbar setup to initViews.
 */
public interface IArticleDetailsContainer extends IBaseContainer {
    String setupToolbar();
}
