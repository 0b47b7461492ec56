/*
 * Feeds a RecyclerView with one flat list that mixes three fixed section headers with app rows,
 * and sorting by group puts each header just before its entries. Rows in even groups bind as
 * headers; rows in odd groups bind as app rows with an icon, a label and a switch that is on only
 * for group 3. App icons load off the main thread in an AsyncTask and are cached by package name,
 * and each row cancels any load left over from its previous binding. Tapping an app row flips its
 * switch and emits the row's model on the given PublishSubject; the caller decides how the list
 * changes.
 */
package ph.com.calmebex.netphone.mydata;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.compat.R;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;

import timber.log.Timber;

public class MyDataListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Holds headers and app rows together; the sections only line up after sorting, so sortItems
     * must run after the list changes.
     */
    private ArrayList<AppEntryViewModel> items;
    private AppEntryViewModel.CollectionComparator comparator;
    private LayoutInflater inflater = null;
    private AppEntryViewModel requestingHeader;
    private AppEntryViewModel allowedHeader;
    private AppEntryViewModel blockedHeader;
    /**
     * Keeps at most 7 icons, counted one per entry because sizeOf is not overridden; the key is
     * the package name.
     */
    private LruCache<String, Drawable> drawableCache = new LruCache<>(7);
    /**
     * Receives the model of each tapped app row.
     */
    private PublishSubject<AppEntryViewModel> clickSubject;

    @Inject
    PackageManager packageManager;

    public MyDataListAdapter(PublishSubject<AppEntryViewModel> clickSubject) {
        // Injection comes first so that packageManager is set before any icon load.
        FreenetApplication.getApplicationComponent().inject(this);
        items = new ArrayList<>();
        comparator = new AppEntryViewModel.CollectionComparator();

        // Headers get uid -1 and no name; their groups 0, 2 and 4 sort them ahead of groups 1, 3
        // and 5.
        requestingHeader = new AppEntryViewModel(null, null, -1, false, 0);
        allowedHeader = new AppEntryViewModel(null, null, -1, false, 2);
        blockedHeader = new AppEntryViewModel(null, null, -1, false, 4);
        items.add(requestingHeader);
        items.add(allowedHeader);
        items.add(blockedHeader);
        this.clickSubject = clickSubject;
    }

    private RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
        View view;
        view = getInflater(parent).inflate(2131558556, parent, false);
        return new GroupViewHolder(view);
    }

    private void bindChildViewHolder(ChildViewHolder holder, int position) {
        // The model is stored as the row's tag so onClick can read it back.
        AppEntryViewModel item = items.get(position);
        holder.itemView.setTag(item);

        String name = item.displayName;
        String packageName = item.packageName;
        boolean selected = false;

        // Only rows in group 3 show their switch as on.
        if (item.group == 3) {
            name = item.displayName;
            packageName = item.packageName;
            selected = true;
        }

        // A recycled row may still have a load running for the app it showed before. Cancelling
        // that task and clearing the tag stops it from setting the wrong icon.
        MyDataListAdapter.AsyncDrawableLoaderFromPackage asyncDrawableLoaderFromPackage = (AsyncDrawableLoaderFromPackage) holder.icon.getTag();
        if (asyncDrawableLoaderFromPackage != null) {
            asyncDrawableLoaderFromPackage.cancel(true);
            holder.icon.setTag(null);
        }

        Drawable icon = drawableCache.get(packageName);
        if (icon != null) {
            holder.icon.setImageDrawable(icon);
        } else {
            // Clears the old icon so the recycled view shows nothing until the new one arrives.
            holder.icon.setImageResource(0);

            asyncDrawableLoaderFromPackage = new AsyncDrawableLoaderFromPackage();
            // The task is stored on the ImageView so the next binding of this view can find and
            // cancel it.
            asyncDrawableLoaderFromPackage.execute(new MyDataListAdapter.Holder(holder.icon, packageName));
            holder.icon.setTag(asyncDrawableLoaderFromPackage);
        }

        holder.toggle.setChecked(selected);
        holder.title.setText(name);
    }

    /**
     * Hides headers that have no entries. The requesting and allowed headers hide when the next
     * row is also a header, and the blocked header hides when it is the last row. Example: with
     * groups [0, 2, 3, 4], the group 0 header is hidden because position 1 is a header. The group
     * 2 header shows because position 2 holds an entry, and the group 4 header at position 3 is
     * hidden because 3 + 1 equals the size 4. This relies on the list being sorted.
     */
    private void bindGroupViewHolder(GroupViewHolder holder, int position) {
        String title = "";
        boolean show = true;
        int type = items.get(position).group;
        if (type == 0) {
            title = "Requesting Apps";
            show = !isGroupPosition(position + 1);
        } else if (type == 2) {
            title = "Allowed Apps";
            show = !isGroupPosition(position + 1);
        } else if (type == 4) {
            title = "Blocked Apps";
            show = (position+1) != items.size();
        }
        if (show) {
            int padding = holder.title.getContext().getResources().getDimensionPixelOffset(2131165324);
            holder.title.setText(title);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setPadding(padding, padding, padding, padding);
            holder.title.setLines(1);
        } else {
            holder.title.setText(null);
            holder.title.setVisibility(View.GONE);
            holder.title.setPadding(0, 0, 0, 0);
            holder.title.setLines(0);
        }
    }

    private boolean isGroupPosition(int position) {
        // Even group numbers are headers; this decides both the view type and which bind method
        // runs.
        return items.get(position).group % 2 == 0;
    }

    private RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        View view;
        view = getInflater(parent).inflate(2131558557, parent, false);
        // The whole row takes the click, because ChildViewHolder makes the switch itself
        // non-clickable.
        view.setOnClickListener(this);
        return new ChildViewHolder(view);
    }

    private LayoutInflater getInflater(ViewGroup parent) {
        // The inflater comes from the first parent's context and is reused for every later row.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        return inflater;
    }

    public void sortItems() {
        // Must follow adds and removes, since the section each row shows under depends on group
        // order.
        Collections.sort(items, comparator);
        notifyDataSetChanged();
    }

    /**
     * Duplicates are found by equals, which compares uid and group. An app already in the same
     * section is skipped, while the same app in another section is added. Only one
     * notifyDataSetChanged call is made for the whole batch.
     */
    public void addItems(List<AppEntryViewModel> entries) {
        for (AppEntryViewModel entry : entries) {
            if (!items.contains(entry)) {
                items.add(entry);
            }
        }
        notifyDataSetChanged();
    }

    public void addItem(AppEntryViewModel model) {
        if (!items.contains(model)) {
            items.add(model);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller change the
     * adapter directly.
     */
    public List<AppEntryViewModel> getItems() {
        return items;
    }

    public void removeItem(AppEntryViewModel entry) {
        // Removal matches by equals, so the entry's group must still be the one it has in the
        // list.
        items.remove(entry);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the uid followed by the group as text. For uid 10065 in group 3 it
        // hashes "100653", and the headers hash "-10", "-12" and "-14".
        return ("" + items.get(position).uid + items.get(position).group).hashCode();//hash the uid and group
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is a header and 2 is an app row; onCreateViewHolder maps these back.
        return isGroupPosition(position) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isGroupPosition(position)) {
            bindGroupViewHolder((GroupViewHolder) holder, position);
        } else {
            bindChildViewHolder((ChildViewHolder) holder, position);
        }
    }

    @Override
    public void onClick(View v) {
        Timber.d("clicked: " + v.getTag());
        // The switch is flipped here for instant feedback; the emitted model is what lets the
        // caller update the real state.
        SwitchCompat toggle = (SwitchCompat) v.findViewById(2131361816);
        toggle.setChecked(!toggle.isChecked());
        AppEntryViewModel model = (AppEntryViewModel) v.getTag();
        clickSubject.onNext(model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1)
            return createGroupViewHolder(parent);
        else
            return createChildViewHolder(parent);
    }

    private class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        SwitchCompat toggle;
        TextView title;

        ChildViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            toggle = (SwitchCompat) view.findViewById(2131361816);
            title = (TextView) view.findViewById(2131361992);
            // The switch cannot take touches itself, so taps reach the row's click listener.
            toggle.setClickable(false);
        }
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        GroupViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Loads one app icon per task: doInBackground runs loadIcon on a worker thread, and
     * onPostExecute shows the result on the main thread. A task cancelled in bindChildViewHolder
     * never gets onPostExecute, so it leaves the recycled view alone.
     */
    private class AsyncDrawableLoaderFromPackage extends AsyncTask {

        ImageView imageView;

        @Override
        protected final Object doInBackground(Object[] params) {
            return loadIcon((MyDataListAdapter.Holder) params[0]);
        }

        @Override
        protected final void onPostExecute(Object drawable) {
            showIcon((Drawable) drawable);
        }

        /**
         * Also records the target view for showIcon. A package that is no longer installed gives
         * null and is not cached.
         */
        protected Drawable loadIcon(MyDataListAdapter.Holder... holders) {
            Drawable icon;
            imageView = holders[0].imageView;
            try {
                icon = packageManager.getApplicationIcon(holders[0].packageName);
                // LruCache synchronizes its own operations, so this put can run on the worker
                // thread.
                drawableCache.put(holders[0].packageName, icon);
                return icon;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        protected void showIcon(Drawable drawable) {
            super.onPostExecute(drawable);
            // A null icon leaves the cleared image in place. The tag is cleared in either case, so
            // no finished task stays attached to the view.
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
                imageView.setAnimation(AnimationUtils.loadAnimation(imageView.getContext(), android.R.anim.fade_in));
                imageView.animate();
            }
            imageView.setTag(null);
        }
    }

    /**
     * Pairs the target view with the package name so both pass through the task's single
     * parameter.
     */
    private class Holder {
        ImageView imageView;
        String packageName;

        Holder(ImageView imageView, String packageName) {
            this.imageView = imageView;
            this.packageName = packageName;
        }
    }
}
