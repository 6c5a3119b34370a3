package com.jaltaren.jing.base.recyclerviewbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, each row inflated from one layout; a tap on a row
 * reaches onItemClickListener, a tap on one of its childClickIds views onItemChildClickListener;
 * the row at selectedPosition is drawn selected.
 * While load-more is on, showing the last row asks onLoadMoreListener for more, once until
 * finishLoad.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public final int layoutId;
    public List<T> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public int[] childClickIds = {};
    public OnLoadMoreListener onLoadMoreListener;
    public boolean loadMoreEnabled;
    public boolean loadingMore;
    public int selectedPosition = -1;

    public BaseQuickAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Shows the item in its row.
     */
    public abstract void convert(View view, T item, int position);

    /**
     * Shows the given list (kept, not copied); null shows none.
     */
    public void setNewData(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        data.addAll(list);
        notifyItemRangeInserted(data.size() - list.size(), list.size());
    }

    public void finishLoad() {
        loadingMore = false;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
        });
        for (int id : childClickIds) {
            view.findViewById(id).setOnClickListener(v -> {
                if (onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, v, holder.getAdapterPosition());
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setSelected(position == selectedPosition);
        convert(holder.itemView, data.get(position), position);
        if (position == data.size() - 1 && loadMoreEnabled && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
