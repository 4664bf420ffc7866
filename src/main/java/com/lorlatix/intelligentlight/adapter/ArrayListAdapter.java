/*
 * Gives the list adapters a shared list store and a per-row view cache. Subclasses write only
 * getView, reading rows from mList and finding their views through getAdapterView.
 */
package com.lorlatix.intelligentlight.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;

import com.lorlatix.intelligentlight.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters. It shows the list it was given (the same object, so changes
 * made through the caller's list or getList() show after notifyDataSetChanged); the changing
 * methods redraw at once.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected BaseActivity mContext;
    protected List<T> mList;

    public ArrayListAdapter(BaseActivity context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public void setList(List<? extends T> list) {
        // Keeps the caller's own list under an unchecked cast; a null list is allowed and shows as
        // empty.
        mList = (List<T>) list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    public void addItem(T item) {
        // Creates a list on the first add, so addItem works without setList; the remove methods
        // need a list to have been set first.
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        mList.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes the first element that equals item, if there is one, and redraws either way.
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void clearItem() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when an earlier item is removed.
        return position;
    }

    /**
     * Finds a view of a row once and keeps it in the row's tag, so a reused row is not searched
     * again.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V getAdapterView(View convertView, int id) {
        // The row's tag belongs to this cache: a subclass that puts its own tag on the row makes
        // this cast fail.
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            convertView.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            // A missing id caches null, so the next call searches the row again.
            views.put(id, child);
        }
        return (V) child;
    }
}
