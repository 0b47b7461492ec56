package ph.com.calmebex.netphone.articledetail.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Container for the article details screen; besides initViews it gives the id of the article to
 * show.
 */
public interface IArticleDetailsContainer extends IBaseContainer {
    String getArticleId();
}
