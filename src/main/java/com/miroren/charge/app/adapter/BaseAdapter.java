/*
 * Holds a list of items for a RecyclerView adapter and gives subclasses a shared inflater, context
 * and sub-item click listener. Every mutator edits or replaces the list in datas and then calls
 * notifyDataSetChanged, so the whole list rebinds after each change.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.miroren.charge.app.callback.OnListItemSubsetClickListener;

import java.util.ArrayList;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected ArrayList<T> datas;
    protected LayoutInflater inflater;
    protected Context context;
    protected OnListItemSubsetClickListener onListItemSubsetClickListener;

    /**
     * Leaves datas null, so setData must run before the RecyclerView asks for getItemCount.
     */
    public BaseAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public BaseAdapter(Context context, ArrayList<T> datas) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.datas = datas;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes made through that
     * reference or through getDatas show up in the adapter.
     */
    public void setData(ArrayList<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<T> t) {
        this.datas.addAll(t);
        notifyDataSetChanged();
    }

    public void addData(T t) {
        this.datas.add(t);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to t by equals; when none matches the list is unchanged, but
     * the refresh still runs.
     */
    public void removeData(T t) {
        this.datas.remove(t);
        notifyDataSetChanged();
    }

    public void removeData(int index) {
        this.datas.remove(index);
        notifyDataSetChanged();
    }

    public void removeAll() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    public ArrayList<T> getDatas() {
        return datas;
    }

    public void setOnListItemSubsetClickListener(OnListItemSubsetClickListener<T> onListItemSubsetClickListener) {
        this.onListItemSubsetClickListener = onListItemSubsetClickListener;
    }
}
