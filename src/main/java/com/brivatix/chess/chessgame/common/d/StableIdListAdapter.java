package com.brivatix.chess.chessgame.common.d;

import android.support.v7.d.a.c;
import android.support.v7.widget.RecyclerView;

/**
 * Item ids come from each model's getStableId, so ids must stay fixed for an item.
 */
public abstract class StableIdListAdapter<Model extends HasStableId, ModelViewHolder extends RecyclerView.x> extends c<Model, ModelViewHolder> {

    protected StableIdListAdapter() {
        super(new ItemDiffCallback<Model>());
    }

    @Override
    public long b(int position) {
        return a(position).getStableId();
    }

    /**
     * Models with the same stable id count as the same item. equals then decides whether its
     * content changed.
     */
    private static class ItemDiffCallback<Model extends HasStableId> extends android.support.v7.f.c.c_2<Model> {

        @Override
        public boolean a(Model oldItem, Model newItem) {
            return oldItem.getStableId() == newItem.getStableId();
        }

        @Override
        public boolean b(Model oldItem, Model newItem) {
            return oldItem.equals(newItem);
        }
    }
}
