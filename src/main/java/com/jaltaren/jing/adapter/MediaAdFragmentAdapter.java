package com.jaltaren.jing.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jaltaren.jing.bean.MediaDetailsInfo;
import com.jaltaren.jing.fragment.MediaChildAdFragment;
import com.jaltaren.jing.fragment.MediaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of MediaFragment's pager, one MediaChildAdFragment per item of dataList. A page keeps
 * its fragment while its id stays in itemIds; clearing both starts every page afresh. dataList is
 * the fragment's own list, so the page count follows it only when the adapter is notified.
 */
public class MediaAdFragmentAdapter extends FragmentStateAdapter {

    public final MediaFragment fragment;
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<Long> itemIds = new ArrayList<>();
    public ArrayList<MediaDetailsInfo> dataList = new ArrayList<>();
    public int currentPosition;
    public long nextId;
    public int itemCount;

    public MediaAdFragmentAdapter(MediaFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                itemCount = dataList.size();
            }
        });
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment page = MediaChildAdFragment.newInstance(dataList.get(position), fragment.mediaType);
        fragments.add(page);
        return page;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        while (itemIds.size() <= position) itemIds.add(nextId++);
        return itemIds.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }

    /**
     * The page on screen.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }
}
