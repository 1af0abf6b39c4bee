/*
 * Builds the ordered entry lists for the mine menu as MineItemModule objects, each holding a
 * title, an icon resource and a boolean. The visitor list has four fixed entries. Both logged-in
 * lists start with six fixed entries and then call addServerData, which reads flags from MMKVUtils
 * and appends the H5 and donate entries. Every call returns a new ArrayList, so callers may change
 * it.
 */
package org.peltaren.zzzfun.util;

import java.util.ArrayList;
import java.util.List;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.data.module.MineItemModule;

public class DataUtils {

    /**
     * Visitor menu with four entries and no history, cache or server entries. Its sign-in entry
     * uses a drawable icon, where the logged-in lists use R.mipmap.home_mine_menu_vip_up.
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
     * Logged-in menu has six entries in display order, then those the server turns on; every entry
     * passes false as the third argument.
     */
    public static List<MineItemModule> createLoginData() {
        List<MineItemModule> module = new ArrayList<>();
        module.add(new MineItemModule("历史记录", R.mipmap.home_mine_menu_history,false));
        module.add(new MineItemModule("我的追番", R.drawable.home_mine_menu_my_pursuit,false));
        module.add(new MineItemModule("缓存管理", R.mipmap.home_mine_menu_cache_manage,false));
        module.add(new MineItemModule("系统设置", R.drawable.home_mine_menu_setting,false));
        module.add(new MineItemModule("签到兑换", R.mipmap.home_mine_menu_vip_up,false));
        module.add(new MineItemModule("意见反馈", R.mipmap.home_mine_menu_feed_back,false));
        // Server entries go after the six fixed ones, so the list holds 6 to 12 entries. With H5
        // on and pay mode "1" it holds 6 + 5 + 1 = 12.
        addServerData(module);
        return module;
    }

    /**
     * Same entries and order as createLoginData(), except that the feedback entry passes true as
     * its third argument.
     */
    public static List<MineItemModule> createLoginData(boolean has) {
        List<MineItemModule> module = new ArrayList<>();
        module.add(new MineItemModule("历史记录", R.mipmap.home_mine_menu_history,false));
        module.add(new MineItemModule("我的追番", R.drawable.home_mine_menu_my_pursuit,false));
        module.add(new MineItemModule("缓存管理", R.mipmap.home_mine_menu_cache_manage,false));
        module.add(new MineItemModule("系统设置", R.drawable.home_mine_menu_setting,false));
        module.add(new MineItemModule("签到兑换", R.mipmap.home_mine_menu_vip_up,false));
        module.add(new MineItemModule("意见反馈", R.mipmap.home_mine_menu_feed_back,true));
        addServerData(module);
        return module;
    }

    /**
     * The entries the server turns on (flags stored from the user data): my trends and the H5
     * pages for h5 "0", donating for pay "1".
     */
    private static void addServerData(List<MineItemModule> module) {
        // When isH5() is true, these five entries are appended together in this order; otherwise
        // none of them are added.
        if (MMKVUtils.INSTANCE.isH5()) {
            module.add(new MineItemModule("我的动态", R.drawable.home_mine_menu_my_trends,false));
            module.add(new MineItemModule("游戏", R.drawable.home_mine_menu_game,false));
            module.add(new MineItemModule("积分商城", R.drawable.home_mine_menu_shop,false));
            module.add(new MineItemModule("分享APP", R.drawable.home_mine_menu_share,false));
            module.add(new MineItemModule("活动", R.drawable.home_mine_menu_promotion,false));
        }
        // Calling equals on the literal means a null pay mode skips the donate entry without
        // throwing; any value other than "1" also skips it.
        if ("1".equals(MMKVUtils.INSTANCE.getPayMode())) {
            module.add(new MineItemModule("捐赠", R.drawable.home_mine_menu_donate,false));
        }
    }
}
