/*
 * Holds the views of the mine screen's layout, one final field per view, all handed in at once by
 * the constructor. A holder therefore never switches to other views after it is built.
 */
package com.jaltaren.jing.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_mine_3, as MineFragment looked them up.
 */
public class FragmentMine3Binding {
    public final ConstraintLayout root;
    public final ImageView imgHead;
    public final ImageView ivDirectedPush;
    /**
     * The declared types stand as given: rlBuy and rlGoToLogin are ImageViews, while the other rl
     * fields are RelativeLayouts. Code reading them must use these types.
     */
    public final ImageView rlBuy;
    public final RelativeLayout rlCollect;
    public final RelativeLayout rlContactUs;
    public final ImageView rlGoToLogin;
    public final RelativeLayout rlPush;
    public final RelativeLayout rlSecret;
    public final RelativeLayout rlSuggestion;
    public final RelativeLayout rlUserService;
    public final RelativeLayout rlVersionInfo;
    public final TextView tvNickName;
    public final TextView tvWholeVip;

    /**
     * No argument is checked, so a null passed in stays null in its field.
     */
    public FragmentMine3Binding(ConstraintLayout root, ImageView imgHead, ImageView ivDirectedPush, ImageView rlBuy,
                                RelativeLayout rlCollect, RelativeLayout rlContactUs, ImageView rlGoToLogin, RelativeLayout rlPush,
                                RelativeLayout rlSecret, RelativeLayout rlSuggestion, RelativeLayout rlUserService,
                                RelativeLayout rlVersionInfo, TextView tvNickName, TextView tvWholeVip) {
        this.root = root;
        this.imgHead = imgHead;
        this.ivDirectedPush = ivDirectedPush;
        this.rlBuy = rlBuy;
        this.rlCollect = rlCollect;
        this.rlContactUs = rlContactUs;
        this.rlGoToLogin = rlGoToLogin;
        this.rlPush = rlPush;
        this.rlSecret = rlSecret;
        this.rlSuggestion = rlSuggestion;
        this.rlUserService = rlUserService;
        this.rlVersionInfo = rlVersionInfo;
        this.tvNickName = tvNickName;
        this.tvWholeVip = tvWholeVip;
    }
}
