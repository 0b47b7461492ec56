/*
 * Actions the About screen hands to its host: opening an external link, showing terms, showing
 * privacy.
 */
package ph.com.calmebex.netphone.about.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface IAboutContainer extends IBaseContainer {
  void openExternalLink(String externalLink);

  void showTermsAndConditions();

  void showPrivacy();
}
