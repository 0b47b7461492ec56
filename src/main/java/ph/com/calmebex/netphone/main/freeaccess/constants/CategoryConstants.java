/*
 * Defines the fixed set of partner categories, each built from a key, a display name and an int
 * that is passed through unchanged, and indexes them by key in CATEGORIES_BY_KEY for lookup from a
 * key string.
 */
package ph.com.calmebex.netphone.main.freeaccess.constants;

import java.util.HashMap;
import java.util.Map;

import ph.com.calmebex.netphone.main.freeaccess.model.Category;

public class CategoryConstants {

  public static final Category ALL = new Category("ALL", "All", 2131689486);
  public static final Category RECENTS = new Category("RECENTS", "Recents", 2131689492);
  public static final Category BANKING = new Category("BANKING", "Banking", 2131689487);
  public static final Category SHOPPING = new Category("SHOPPING", "Shopping", 2131689493);
  public static final Category TRAVEL = new Category("TRAVEL", "Travel", 2131689494);
  public static final Category GAMING = new Category("GAMING", "Gaming", 2131689488);
  public static final Category NEWS = new Category("NEWS", "News", 2131689491);
  public static final Category LIFESTYLE = new Category("LIFESTYLE", "Lifestyle", 2131689489);
  public static final Category LIMITED = new Category("LIMITED", "Limited", 2131689490);
  /**
   * The map is filled by an instance initializer in an anonymous HashMap subclass. Static fields
   * initialize top to bottom, so every constant above exists when put runs. Keys come from getKey,
   * so a duplicate key would keep only the later entry.
   */
  public static final Map<String, Category> CATEGORIES_BY_KEY = new HashMap<String, Category>() {
    {
      put(ALL.getKey(), ALL);
      put(RECENTS.getKey(), RECENTS);
      put(BANKING.getKey(), BANKING);
      put(SHOPPING.getKey(), SHOPPING);
      put(TRAVEL.getKey(), TRAVEL);
      put(GAMING.getKey(), GAMING);
      put(NEWS.getKey(), NEWS);
      put(LIFESTYLE.getKey(), LIFESTYLE);
      put(LIMITED.getKey(), LIMITED);
    }
  };
}
