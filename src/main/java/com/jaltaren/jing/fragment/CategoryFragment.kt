/*
 * Builds a tabbed category screen whose tabs come from one of two fixed lists, chosen by the
 * integer "type" argument. onCreateView finds each required view by ID and throws if any is
 * missing. It then shuffles the chosen list and hands a copy to CategoryAdapter, which drives the
 * ViewPager. Only after the adapter is set does it link the TabLayout and replace each tab's view
 * with a custom layout holding an icon, a selection marker and a title. Every page change asks
 * WallpaperHelper to show an ad, and the ButterKnife binding made in onCreateView is released in
 * onDestroy.
 */
package com.jaltaren.jing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife
import butterknife.Unbinder

import com.jaltaren.jing.adapter.CategoryAdapter
import com.jaltaren.jing.bean.CategoryBean
import com.jaltaren.jing.databinding.LayoutCategoryDynamicBinding
import com.jaltaren.jing.widget.RollViewPager
import com.google.android.material.tabs.TabLayout
import com.hh.wallpaper.xiongmao.R

import app.ad.WallpaperHelper
import app.listener.ViewPagerTabListener

import java.util.ArrayList
import java.util.Collections

class CategoryFragment : Fragment() {
    lateinit var binding: LayoutCategoryDynamicBinding
    /**
     * Set only from the arguments bundle: 0 selects firstTabs, and any other value selects
     * secondTabs. The same value is also passed to CategoryAdapter.
     */
    var type = 0
        private set

    /**
     * Each entry here has 0 as its third argument, and each secondTabs entry has 1, matching the
     * type value that selects that list.
     */
    private val firstTabs = arrayListOf(CategoryBean(1, "简约",0,R.drawable.ic_tab_simple),
                                    CategoryBean(2, "炫酷",0,R.drawable.ic_tab_cool),
                                    CategoryBean(3, "风景",0,R.drawable.ic_tab_scene),
                                    CategoryBean(4, "美女",0,R.drawable.ic_tab_girl),
                                    CategoryBean(5, "明星",0,R.drawable.ic_tab_star),
                                    CategoryBean(6, "动漫",0,R.drawable.ic_tab_anime),
                                    CategoryBean(7, "宠物",0,R.drawable.ic_tab_pet),
                                    CategoryBean(8, "游戏",0,R.drawable.ic_tab_game))

    private val secondTabs = arrayListOf(CategoryBean(1, "头像",1,R.drawable.ic_tab_avatar),
                                    CategoryBean(2, "抽象",1,R.drawable.ic_tab_abstract),
                                    CategoryBean(3, "简约",1,R.drawable.ic_tab_simple),
                                    CategoryBean(4, "动漫",1,R.drawable.ic_tab_anime),
                                    CategoryBean(5, "可爱",1,R.drawable.ic_tab_cute),
                                    CategoryBean(6, "美女",1,R.drawable.ic_tab_girl),
                                    CategoryBean(7, "明星",1,R.drawable.ic_tab_star),
                                    CategoryBean(8, "影视",1,R.drawable.ic_tab_movies),
                                    CategoryBean(9, "情侣",1,R.drawable.ic_tab_lovers))

    /**
     * Assigned in onCreateView and released in onDestroy through !!, so onDestroy relies on
     * onCreateView having reached the bind call.
     */
    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_category_dynamic, null, false)
        // id always holds the ID of the last view looked up, so the exception at the end names
        // exactly the view that was not found.
        var id = R.id.rl_top
        val rl_top = view.findViewById<RelativeLayout>(id)
        if (rl_top != null) {
            id = R.id.tabLayoutOfDynamic
            val tabLayoutOfDynamic = view.findViewById<TabLayout>(id)
            if (tabLayoutOfDynamic != null) {
                id = R.id.viewPagerOfDynamic
                val viewPagerOfDynamic = view.findViewById<RollViewPager>(id)
                if (viewPagerOfDynamic != null) {
                    binding = LayoutCategoryDynamicBinding((view as ConstraintLayout), rl_top, tabLayoutOfDynamic, viewPagerOfDynamic)
                    this.unbinder = ButterKnife.bind(this, binding.root)
                    if (arguments != null) {
                        // With a bundle present, "type" must hold an Int for the cast to succeed;
                        // with no bundle, type stays 0.
                        val bundle = requireArguments()
                        type = bundle.get("type") as Int
                    }
                    val tabLayout = binding.tabLayoutOfDynamic
                    val viewPager: ViewPager = binding.viewPagerOfDynamic
                    val categoryBeanList = ArrayList<CategoryBean>()
                    if (type == 0) {
                        // Shuffling reorders the field list in place, so each onCreateView call
                        // shows a new random order. categoryBeanList copies that order for the
                        // adapter.
                        Collections.shuffle(firstTabs)
                        categoryBeanList.addAll(firstTabs)

                    } else {
                        Collections.shuffle(secondTabs)
                        categoryBeanList.addAll(secondTabs)

                    }
                    val categoryAdapter = CategoryAdapter(childFragmentManager, categoryBeanList, type)
                    viewPager.adapter = categoryAdapter

                    //一定要放在 viewPager.adapter = categoryAdapter 后面
                    tabLayout.setupWithViewPager(viewPager)
                    // count is the last tab index. For type 0 the list has 8 entries, so count is
                    // 7 and the loop visits tabs 0 to 7. getTabAt(i)!! relies on
                    // setupWithViewPager having made one tab per adapter page.
                    val count = categoryAdapter.count - 1
                    var i = 0
                    while (i <= count) {
                        val tab: TabLayout.Tab =  tabLayout.getTabAt(i)!!
                        tab.setCustomView(R.layout.layout_tab_category_item)
                        val textView = tab.customView?.findViewById<TextView>(R.id.textView)
                        val iv = tab.customView?.findViewById<ImageView>(R.id.img_bg)
                        val iv_selected = tab.customView?.findViewById<ImageView>(R.id.img_selected)
                        iv?.setImageResource(categoryAdapter.categoryList[i].resourceID)
                        // Only tab 0 starts with its marker shown, because the pager opens on page
                        // 0.
                        iv_selected?.visibility = if(i==0)View.VISIBLE else View.INVISIBLE
                        if(textView!=null){
                            textView.text = categoryAdapter.getPageTitle(i)
                        }
                        i++
                    }
                    tabLayout.addOnTabSelectedListener(ViewPagerTabListener(viewPager))
                    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        override fun onPageSelected(position: Int) {
                            // Runs on every page selection, whether the user swipes or taps a tab,
                            // and passes the hosting activity.
                            WallpaperHelper(activity).showInnerFullAd()
                        }
                    })
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
                    return binding.root
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder!!.unbind()
    }


}
