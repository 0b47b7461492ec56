/*
 * Presenter for article details, attached to and detached from an IArticleDetailsView.
 */
package ph.com.calmebex.netphone.articledetail.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IArticleDetailsPresenter extends IBasePresenter<IArticleDetailsView> {
}
