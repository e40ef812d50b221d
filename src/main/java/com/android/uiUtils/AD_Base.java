package com.android.uiUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T. setDatas keeps the caller's list itself (not a copy), so later
 * changes to that list show after notifyDataSetChanged.
 */
public abstract class AD_Base<T> extends BaseAdapter
{
    /**
     * Starts empty, so getCount() is 0 before setDatas.
     */
    protected List<T> ts = new ArrayList<T>();
    protected LayoutInflater inflater;

    public AD_Base(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is taken as an empty one.
     */
    public void setDatas(List<T> datas)
    {
        ts = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas)
    {
        if (datas != null)
        {
            // After setDatas this is the caller's own list, which grows too. It must allow addAll.
            ts.addAll(datas);
        }
        // Notifies even when datas is null.
        notifyDataSetChanged();
    }

    public List<T> getTs()
    {
        return ts;
    }

    @Override
    public int getCount()
    {
        return ts.size();
    }

    @Override
    public T getItem(int position)
    {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position, so it changes when rows move.
        return position;
    }
}
