/*
 * Base RecyclerView adapter that diffs each submitted list by the models' stable ids: equal ids
 * mean the same row, and equals decides whether that row's contents changed.
 */
package com.brivatix.chess.chessgame.common.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class StableIdListAdapter<Model extends HasStableId, ModelViewHolder extends RecyclerView.ViewHolder> extends ListAdapter<Model, ModelViewHolder> {

    protected StableIdListAdapter() {
        super(new ItemDiffCallback<Model>());
    }

    @Override
    public long getItemId(int position) {
        // Returns the model's own id rather than one based on position, so an id stays with its
        // item when the item moves in the list.
        return getItem(position).getStableId();
    }

    public void setItems(List<Model> items) {
        submitList(items);
    }

    private static class ItemDiffCallback<Model extends HasStableId> extends android.support.v7.util.DiffUtil.ItemCallback<Model> {

        @Override
        public boolean areItemsTheSame(Model oldItem, Model newItem) {
            return oldItem.getStableId() == newItem.getStableId();
        }

        @Override
        public boolean areContentsTheSame(Model oldItem, Model newItem) {
            // Relies on the model overriding equals; with identity equality, every new instance
            // counts as changed and is rebound.
            return oldItem.equals(newItem);
        }
    }
}
