/*
 * Keeps a most-recent-first list of up to six strings and converts it to and from a single string
 * joined by two spaces.
 */
package ph.com.calmebex.netphone.main.freeaccess.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecentlyUsed {

    /**
     * An item that itself contains two spaces would come back as several items when read through
     * the String constructor.
     */
    private final String SEPARATOR = "  ";
    private final int MAX_SIZE = 6;

    private List<String> items;

    public RecentlyUsed(String raw) {
        items = new ArrayList<>();
        // Null, empty or whitespace-only input yields an empty list.
        if (raw != null && !raw.trim().isEmpty()) {
            items = new ArrayList<>(Arrays.asList(raw.split(SEPARATOR)));
        }
    }

    public RecentlyUsed(List<String> list) {
        items = new ArrayList<>();
        this.items = new ArrayList<>(list);
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Moves an existing equal item to the front instead of duplicating it, then keeps the first
     * six, so adding a seventh distinct item drops the oldest.
     */
    public void addItem(String item) {
        items.remove(item);
        items.add(0, item);
        items = new ArrayList<>(items.subList(0, Math.min(MAX_SIZE, items.size())));
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Leaves a trailing separator, but String.split drops the trailing empty string, so the
        // output parses back to the same items.
        for (String str : items) {
            sb.append(str).append(SEPARATOR);
        }
        return sb.toString();
    }
}
