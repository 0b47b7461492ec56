/*
 * Callbacks a host gives history tabs: landing tab lookup, promo registration, return to free
 * access, and tab info icons.
 */
package ph.com.calmebex.netphone.myactivity.interfaces;

public interface ITransactionHistoryContainer {
  String EXTRA_LANDING_TAB_KEY = ITransactionHistoryContainer.class.getName() + ".EXTRA_LANDING_TAB";
  int getLandingTab();
  void openPromoRegister(String articleId);
  void returnToFreeAccessTab();
  void setTabInfoIconVisible(int position, boolean isVisible);
}
