package org.peltaren.zzzfun.util;

import java.util.ArrayList;
import java.util.List;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.data.module.MineItemModule;

/**
 * Builds the menu entries for the mine page; each call returns a new mutable list.
 */
public class DataUtils {

    /**
     * Visitor menu has four entries, without history or cache management, and the sign-in entry
     * uses the drawable upgrade icon.
     */
    public static List<MineItemModule> createVisitorData() {
        List<MineItemModule> module = new ArrayList<>();
        module.add(new MineItemModule("我的追番", R.drawable.home_mine_menu_my_pursuit,false));
        module.add(new MineItemModule("系统设置", R.drawable.home_mine_menu_setting,false));
        module.add(new MineItemModule("签到兑换", R.drawable.home_mine_menu_upgrade_member_group,false));
        module.add(new MineItemModule("意见反馈", R.mipmap.home_mine_menu_feed_back,false));
        return module;
    }

    /**
     * Logged-in menu has six entries in display order; every entry passes false as the third
     * argument.
     */
    public static List<MineItemModule> createLoginData() {
        List<MineItemModule> module = new ArrayList<>();
        module.add(new MineItemModule("历史记录", R.mipmap.home_mine_menu_history,false));
        module.add(new MineItemModule("我的追番", R.drawable.home_mine_menu_my_pursuit,false));
        module.add(new MineItemModule("缓存管理", R.mipmap.home_mine_menu_cache_manage,false));
        module.add(new MineItemModule("系统设置", R.drawable.home_mine_menu_setting,false));
        module.add(new MineItemModule("签到兑换", R.mipmap.home_mine_menu_vip_up,false));
        module.add(new MineItemModule("意见反馈", R.mipmap.home_mine_menu_feed_back,false));
        MMKVUtils.INSTANCE.isH5();
        return module;
    }

    /**
     * Same entries and order as createLoginData(), except the feedback entry passes true.
     */
    public static List<MineItemModule> createLoginData(boolean has) {
        List<MineItemModule> module = new ArrayList<>();
        module.add(new MineItemModule("历史记录", R.mipmap.home_mine_menu_history,false));
        module.add(new MineItemModule("我的追番", R.drawable.home_mine_menu_my_pursuit,false));
        module.add(new MineItemModule("缓存管理", R.mipmap.home_mine_menu_cache_manage,false));
        module.add(new MineItemModule("系统设置", R.drawable.home_mine_menu_setting,false));
        module.add(new MineItemModule("签到兑换", R.mipmap.home_mine_menu_vip_up,false));
        module.add(new MineItemModule("意见反馈", R.mipmap.home_mine_menu_feed_back,true));
        MMKVUtils.INSTANCE.isH5();
        return module;
    }
}
