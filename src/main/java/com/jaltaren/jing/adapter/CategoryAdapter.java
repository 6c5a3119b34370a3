/*
 * Backs a tabbed pager of categories. Each position becomes a MediaFragment built from the stored
 * media type and that category's id, and the tab is titled by the category.
 */
package com.jaltaren.jing.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaltaren.jing.bean.CategoryBean;
import com.jaltaren.jing.fragment.MediaFragment;

import java.util.List;

/**
 * One media pager a category, of the given media type (0 video, 1 image), titled by the category.
 */
public class CategoryAdapter extends FragmentPagerAdapter {

    public final List<CategoryBean> categoryList;
    public final int type;

    public CategoryAdapter(FragmentManager fm, List<CategoryBean> categoryList, int type) {
        // Only the visible fragment reaches RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categoryList = categoryList;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position. Each
        // fragment is therefore built once and keyed by its position, so reordering categoryList
        // later would not move fragments that already exist.
        return MediaFragment.newInstance(type, categoryList.get(position).id);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).title;
    }
}
