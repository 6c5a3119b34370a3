/*
 * Shows the user profile screen: avatar, nickname, VIP badge or buy entry, and rows that open the
 * collect, settings, login, web, suggestion and contact screens. onCreateView finds thirteen
 * required views, builds the binding and registers for EventBus. It then either draws user data
 * from HHADSDK's cached user info or asks the SDK to fetch it through MineRefreshListener.
 * refreshUserInfo redraws the profile on resume, when the fragment is shown again, and when a
 * fetch is triggered. onViewCreated gives each clickable view a listener built around this
 * fragment, and onClick decides what each view ID opens.
 */
package com.jaltaren.jing.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.jaltaren.jing.activity.ContactUsActivity
import com.jaltaren.jing.activity.LoginByWxActivityNew
import com.jaltaren.jing.activity.MyCollectActivity
import com.jaltaren.jing.activity.SettingActivity
import com.jaltaren.jing.activity.SuggestionActivity
import com.jaltaren.jing.activity.WebViewActivity
import com.jaltaren.jing.bean.EB_UpdateUserInfo
import com.jaltaren.jing.databinding.FragmentMine3Binding
import com.hh.wallpaper.xiongmao.R
import com.hhjz.adlib.HHADSDK
import com.umeng.analytics.MobclickAgent

import app.listener.MineRefreshListener
import app.listener.MineBuyClickListener
import app.listener.MineCollectClickListener
import app.listener.MineContactUsClickListener
import app.listener.MineGoToLoginClickListener
import app.listener.MineHeadClickListener
import app.listener.MineNickNameClickListener
import app.listener.MinePushClickListener
import app.listener.MineSecretClickListener
import app.listener.MineSuggestionClickListener
import app.listener.MineUserServiceClickListener
import app.listener.MineVersionInfoClickListener
import app.listener.MineWholeVipClickListener
import app.wallpaper.common.util.DataUtils
import app.wallpaper.core.util.JsonUtil
import app.wallpaper.core.util.ToastUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : Fragment() {

    lateinit var binding: FragmentMine3Binding
    private val TAG = "MineFragment"
    /**
     * Time in milliseconds of the last settings launch from onClick. The initial 0 lets the first
     * click through.
     */
    private var lastClickTime:Long = 0

    companion object {
        /**
         * Sent as the "index" extra when the collect screen is opened.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * A click is acted on only if at least 1500 ms have passed since lastClickTime and the SDK has
     * user info; otherwise it is dropped without feedback. For example, with lastClickTime at
     * 10000, a click at 11000 (1000 ms later) is ignored, and a click at 11600 (1600 ms later)
     * goes through.
     */
    fun onClick(view: View) {
        // 1.5 秒内不重复响应点击
        if((System.currentTimeMillis()-lastClickTime>=1500) && HHADSDK.getUserInfo(context)!=null){
            when (view.id) {
                R.id.img_head, R.id.tv_nickName, R.id.rl_go_to_login -> {
                    // Visitors are sent to the login screen without updating lastClickTime, so
                    // only the settings branch starts the 1.5 second window.
                    if (HHADSDK.getUserInfo(context).isVisitor) {
                        startActivity(Intent(requireContext(), LoginByWxActivityNew::class.java))
                    } else {
                        lastClickTime = System.currentTimeMillis()
                        startActivity(Intent(activity, SettingActivity::class.java))
                    }
                }
                // The !! requires the fragment to be attached to an activity when the click
                // arrives.
                R.id.rl_collect -> activity!!.startActivity(Intent(activity, MyCollectActivity::class.java).putExtra("index", DEFAULT_INDEX))
                R.id.rl_versionInfo -> {
                    ToastUtil.show(context,"V1.0.0")
                }
                R.id.rl_contactUs -> startActivity(Intent(activity, ContactUsActivity::class.java))
                R.id.rl_buy -> JsonUtil.openVipPage(activity,2)
                R.id.rl_push -> {
                    // Flips only the selected state of the push icon and makes the buy entry
                    // visible; this code does not store the state anywhere.
                    binding.ivDirectedPush.isSelected = !binding.ivDirectedPush.isSelected
                    binding.rlBuy.visibility = View.VISIBLE
                }
                // The privacy row passes 1 to WebViewActivity.start and the user-service row
                // passes 0.
                R.id.rl_secret -> WebViewActivity.start(activity,1)
                R.id.rl_suggestion -> startActivity(Intent(activity,SuggestionActivity::class.java))
                R.id.rl_userService -> WebViewActivity.start(activity,0)
            }
        }
    }

    /**
     * Needs binding to be initialised, so it must run only after onCreateView has finished. It
     * calls HHADSDK.getUserInfo again for each field instead of keeping the first result.
     */
    fun refreshUserInfo(){
        if (HHADSDK.getUserInfo(context) != null) {
            Log.i(TAG, "flushView ==>> HHADSDK.getUserInfo:" + JsonUtil.toJson(HHADSDK.getUserInfo(context)))
            JsonUtil.loadImage(context, HHADSDK.getUserInfo(context).iconPath, binding.imgHead)
            // An empty or null nickname falls back to the same login prompt text used when there
            // is no user info.
            if (!TextUtils.isEmpty(HHADSDK.getUserInfo(context).nikeName)) {
                binding.tvNickName.setText(HHADSDK.getUserInfo(context).nikeName)
            } else {
                binding.tvNickName.setText("点我登录")
            }
            // The VIP badge and the buy entry always show in opposite states: a VIP sees the badge
            // and no buy entry, and anyone else sees the reverse.
            binding.tvWholeVip.visibility = if (DataUtils.isVip(activity)) View.VISIBLE else View.GONE
            binding.rlBuy.visibility = if (DataUtils.isVip(activity)) View.GONE else View.VISIBLE
        } else {
            binding.imgHead.setImageResource(R.drawable.pic_head_default)
            binding.tvNickName.text = "点我登录"
            binding.rlBuy.visibility = View.VISIBLE
            binding.tvWholeVip.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.fragment_mine_3, null, false)
        // id follows each lookup in turn, so if any of the thirteen views is missing, the
        // exception at the end names that view.
        var id = R.id.img_head
        val img_head = v.findViewById<ImageView>(R.id.img_head)
        if (img_head != null) {
            id = R.id.iv_directed_push
            val iv_directed_push = v.findViewById<ImageView>(R.id.iv_directed_push)
            if (iv_directed_push != null) {
                id = R.id.rl_buy
                val rl_buy = v.findViewById<ImageView>(R.id.rl_buy)
                if (rl_buy != null) {
                    id = R.id.rl_collect
                    val rl_collect = v.findViewById<RelativeLayout>(R.id.rl_collect)
                    if (rl_collect != null) {
                        id = R.id.rl_contactUs
                        val rl_contactUs = v.findViewById<RelativeLayout>(R.id.rl_contactUs)
                        if (rl_contactUs != null) {
                            id = R.id.rl_go_to_login
                            val rl_go_to_login = v.findViewById<ImageView>(R.id.rl_go_to_login)
                            if (rl_go_to_login != null) {
                                id = R.id.rl_push
                                val rl_push = v.findViewById<RelativeLayout>(R.id.rl_push)
                                if (rl_push != null) {
                                    id = R.id.rl_secret
                                    val rl_secret = v.findViewById<RelativeLayout>(R.id.rl_secret)
                                    if (rl_secret != null) {
                                        id = R.id.rl_suggestion
                                        val rl_suggestion = v.findViewById<RelativeLayout>(R.id.rl_suggestion)
                                        if (rl_suggestion != null) {
                                            id = R.id.rl_userService
                                            val rl_userService = v.findViewById<RelativeLayout>(R.id.rl_userService)
                                            if (rl_userService != null) {
                                                id = R.id.rl_versionInfo
                                                val rl_versionInfo = v.findViewById<RelativeLayout>(R.id.rl_versionInfo)
                                                if (rl_versionInfo != null) {
                                                    id = R.id.tv_nickName
                                                    val tv_nickName = v.findViewById<TextView>(R.id.tv_nickName)
                                                    if (tv_nickName != null) {
                                                        id = R.id.tv_wholeVip
                                                        val tv_wholeVip = v.findViewById<TextView>(R.id.tv_wholeVip)
                                                        if (tv_wholeVip != null) {
                                                            binding = FragmentMine3Binding(v as ConstraintLayout, img_head, iv_directed_push, rl_buy, rl_collect, rl_contactUs, rl_go_to_login, rl_push, rl_secret, rl_suggestion, rl_userService, rl_versionInfo, tv_nickName, tv_wholeVip)
                                                            // Registration happens only after binding exists,
                                                            // because onEventMainThread leads to a user-info
                                                            // refresh. It is paired with the unregister call in
                                                            // onDestroy.
                                                            EventBus.getDefault().register(this)
                                                            Log.i(TAG,"onCreateView: DataUtils.isVip(context):${DataUtils.isVip(context)}")
                                                            // With no cached user info, the SDK is asked to
                                                            // fetch it, with a MineRefreshListener that holds
                                                            // this fragment. Otherwise the view is drawn at
                                                            // once.
                                                            if(HHADSDK.getUserInfo(context)==null){
                                                                HHADSDK.flushUserInfo(activity, MineRefreshListener(this))
                                                            } else {
                                                                refreshUserInfo()
                                                            }

                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName: String = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Any EB_UpdateUserInfo posted on the default EventBus is delivered here on the main thread
     * and triggers a fresh fetch from the SDK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMainThread(info: EB_UpdateUserInfo) {
        HHADSDK.flushUserInfo(activity, MineRefreshListener(this))
    }

    /**
     * Hide and show in a fragment transaction do not call onResume, so the profile is redrawn here
     * whenever the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            refreshUserInfo()
        }
    }

    /**
     * Also redraws after returning from another activity, such as the login or settings screens
     * this fragment starts.
     */
    override fun onResume() {
        super.onResume()
        // The same page name must be used here and in onPageEnd so the analytics start and end
        // calls pair up.
        MobclickAgent.onPageStart("MineFragment")
        refreshUserInfo()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MineFragment")
    }

    /**
     * Runs after onCreateView has returned, so binding is set. Twelve views get a listener built
     * around this fragment; the push icon gets none here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgHead.setOnClickListener(MineHeadClickListener(this@MineFragment))
        binding.tvNickName.setOnClickListener(MineNickNameClickListener(this@MineFragment))
        binding.tvWholeVip.setOnClickListener(MineWholeVipClickListener(this@MineFragment))
        binding.rlGoToLogin.setOnClickListener(MineGoToLoginClickListener(this@MineFragment))
        binding.rlCollect.setOnClickListener(MineCollectClickListener(this@MineFragment))
        binding.rlSecret.setOnClickListener(MineSecretClickListener(this@MineFragment))
        binding.rlUserService.setOnClickListener(MineUserServiceClickListener(this@MineFragment))
        binding.rlSuggestion.setOnClickListener(MineSuggestionClickListener(this@MineFragment))
        binding.rlContactUs.setOnClickListener(MineContactUsClickListener(this@MineFragment))
        binding.rlVersionInfo.setOnClickListener(MineVersionInfoClickListener(this@MineFragment))
        binding.rlBuy.setOnClickListener(MineBuyClickListener(this@MineFragment))
        binding.rlPush.setOnClickListener(MinePushClickListener(this@MineFragment))
    }
}
