/*
 * Supplies fixed catalogues of website shortcuts, grouped by category, as lists of CardItem
 * objects built from hard-coded mipmap resource ids, names, taglines and URLs. Every public getter
 * allocates and fills a new ArrayList on each call, so no list is shared between callers and
 * nothing is read from disk, network or settings. The class has no fields, so the getters can be
 * called in any order and any number of times with the same entries. Entries use either a
 * four-argument CardItem constructor or a six-argument one that adds two more integer values.
 */
package com.welnenex.ks.ui.fragment.home2.shortcuts;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.home2.model.CardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 捷径数据
 */

public class ShortcutData {
    /**
     * Holds no state; an instance exists only so callers can invoke the category getters, and any
     * two instances hand back the same entries.
     */
    public ShortcutData() {
    }

    /**
     * Returns eleven shopping entries in the order added, which is the order a caller iterating
     * the list sees. Every entry here has a non-null tagline. Several URLs carry query strings or
     * fragments, such as utm_ parameters or a #/main fragment, that stay inside the URL string
     * unchanged; editing them changes only where that shortcut lands.
     */
    public List<CardItem> getShoppingSites() {
        List<CardItem> list = new ArrayList<>();
        list.add(new CardItem(R.mipmap.mall_taobao, "淘宝", "淘！我喜欢", "https://m.taobao.com/#index"));
        list.add(new CardItem(R.mipmap.mall_jingdong, "京东", "购真！购快！购便宜！", "https://m.jd.com"));
        list.add(new CardItem(R.mipmap.mall_weipinhui, "唯品会", "一家专门做特卖的网站", "https://m.vip.com/"));
        list.add(new CardItem(R.mipmap.mall_jumei, "聚美优品", "急速免税店，品牌防伪码", "http://h5.jumei.com/"));
        list.add(new CardItem(R.mipmap.mall_mogujie, "蘑菇街", "不美不打折，挑好货，真特价", "http://m.mogujie.com/"));
        list.add(new CardItem(R.mipmap.mall_dangdang, "当当网", "真品低价，海量图书，天天特价", "http://m.dangdang.com/"));
        list.add(new CardItem(R.mipmap.mall_tmall, "天猫商城", "海量的购物网站", "https://www.tmall.com/#/main"));
        list.add(new CardItem(R.mipmap.mall_yhd, "一号店", "全球超市，轻松大家", "https://m.yhd.com/"));
        list.add(new CardItem(R.mipmap.mall_suning, "苏宁易购", "让购物更简单！", "https://m.suning.com/?utm_source=baidu&utm_medium=brand-wuxian&utm_campaign=title"));
        list.add(new CardItem(R.mipmap.mall_kaola, "网易考拉", "网易自营，向国外货源地直接采购", "https://m.kaola.com/?tag=2a43bbd874acdaa800e2716160315881&__da_6U225A_IZyn6b"));
        list.add(new CardItem(R.mipmap.mall_amazon, "亚马逊", "一站全球购", "https://www.amazon.cn/?tag=baidu250-23&ref=pz_ic_4linksbanner"));
        return list;
    }

    /**
     * Returns six group-buy entries through the four-argument constructor; as with the other
     * getters a new list is built per call, so a caller that removes or reorders items affects
     * only its own copy.
     */
    public List<CardItem> getGroupBuySites() {
        List<CardItem> list = new ArrayList<>();
        list.add(new CardItem(R.mipmap.group_meituan, "美团", "美团一次 美一次", "http://i.meituan.com/"));
        list.add(new CardItem(R.mipmap.group_lashou, "拉手网", "超人气团购网站", "http://m.lashou.com/"));
        list.add(new CardItem(R.mipmap.group_pinduoduo, "拼多多", "一亿人都在拼的购物APP", "http://m.pinduoduo.com/"));
        list.add(new CardItem(R.mipmap.group_lahaohuo, "拼好货", "一起拼好货，好货也便宜", "http://www.yqphh.com/m_phh/index.html"));
        list.add(new CardItem(R.mipmap.group_juhuasuan, "聚划算", "无所不能聚", "https://jhs.m.taobao.com/m/list.html?_loc=JU_WAP_CAT_225000&spm=a2147.7632989.Topbar.d225000"));
        list.add(new CardItem(R.mipmap.group_nuomi, "百度糯米", "消费者满意的生活服务网", "https://m.nuomi.com/"));
        return list;
    }

    /**
     * Returns thirteen video entries, each passing null as the third constructor argument, so code
     * that shows that value must tolerate null for this category. The mix of http and https
     * schemes is kept exactly as written in each URL.
     */
    public List<CardItem> getVideoSites() {
        List<CardItem> list = new ArrayList<>();
        list.add(new CardItem(R.mipmap.film_youku, "优酷", null, "http://tv.youku.com/"));
        list.add(new CardItem(R.mipmap.film_tencent, "腾讯视频", null, "https://v.qq.com/"));
        list.add(new CardItem(R.mipmap.film_iqiyi, "爱奇艺", null, "http://www.iqiyi.com/"));
        list.add(new CardItem(R.mipmap.film_mango_tv, "芒果TV", null, "http://www.mgtv.com/"));
        list.add(new CardItem(R.mipmap.film_sohu, "搜狐视频", null, "http://tv.sohu.com/"));
        list.add(new CardItem(R.mipmap.film_baofeng, "暴风影音", null, "http://m.baofeng.com/"));
        list.add(new CardItem(R.mipmap.film_bilibili, "哔哩哔哩", null, "https://www.bilibili.com/"));
        list.add(new CardItem(R.mipmap.film_acfun, "AcFun", null, "http://www.acfun.cn/"));
        list.add(new CardItem(R.mipmap.film_korean_tv, "韩剧TV", null, "http://www.hanjutv.com/"));
        list.add(new CardItem(R.mipmap.film_baidu, "百度视频", null, "https://rc.mbd.baidu.com/lv6uspe"));
        list.add(new CardItem(R.mipmap.film_le, "乐视视频", null, "http://m.le.com/"));
        list.add(new CardItem(R.mipmap.film_pptv, "PP视频", null, "http://m.pptv.com/"));
        list.add(new CardItem(R.mipmap.film_ku6, "酷6视频", null, "http://m.ku6.com/"));
        return list;
    }

    /**
     * Returns six game entries built with the six-argument constructor: an image, a name, a long
     * description, a URL, then two more mipmap ids drawn from a small shared set of images, paired
     * differently per entry (for example game_1 gets game_shoufa then game_huobao). Descriptions
     * are pre-cut text ending in two dots rather than being trimmed at run time.
     */
    public List<CardItem> getGameSites() {
        //游戏数据固定
        List<CardItem> list = new ArrayList<>();
        list.add(new CardItem(R.mipmap.game_1, "武道至尊", "正版经典小说《武道至尊》剧情重现，感受暗夜幽殇原著的真正魅力。这是一款东方玄幻与中国武侠元素完美结合的2D仙侠动作RPG。本游戏以通关挑战为游戏基调，通过惊艳的战斗体系、丰富有趣的互动..", "http://h5.gamedog.cn/games/2098043_2.html", R.mipmap.game_shoufa, R.mipmap.game_huobao));
        list.add(new CardItem(R.mipmap.game_2, "至尊大主宰", "至尊大主宰h5由金牌网络小说---《大主宰》正版授权的一款角色扮演类的html5游戏，在登陆门槛上大大降低了，玩家只需要在朋友圈或微信公众号里进入游戏即可，无需下载，几秒就能体验天蚕土豆宏大..", "http://h5.gamedog.cn/games/1924375_2.html", R.mipmap.game_huobao, R.mipmap.game_xinyou));
        list.add(new CardItem(R.mipmap.game_3, "宠物精灵", "宠物精灵h5是一款融入童年中的那些动漫形象而制作的回合类的html5网页游戏，最经典的精灵，一个个萌萌哒，却又拥有神秘的战力与技能，在你的指挥下爆发它们最强大的力量，作为你的宠物战将出战..", "http://h5.gamedog.cn/games/2078723_2.html", R.mipmap.game_huobao, R.mipmap.game_tuijian));
        list.add(new CardItem(R.mipmap.game_4, "无尽的河流", "无尽流淌着的河流究竟流向何方，河流之上的道路又是通往何处。游戏中，玩家控制人物在道路上跳跃获取金币和躲避障碍。游戏过程中会有许许多多好玩的机关在等待着你。赶紧和你的小伙伴们一起来挑..", "http://cdn.games.imlianpu.com/platform/endless-lake/index.html", R.mipmap.game_xinyou, R.mipmap.game_tuijian));
        list.add(new CardItem(R.mipmap.game_5, "2048", "2048的玩法很简单，每次可以选择上下左右滑动，每滑动一次，所有的数字方块都会往滑动的方向靠拢，系统也会在空白的地方乱数出现一个数字方块，相同数字的方块在靠拢、相撞时会相加。不断的叠加..", "http://cdn.games.imlianpu.com/platform/2048/index.html", R.mipmap.game_huobao, R.mipmap.game_tuijian));
        list.add(new CardItem(R.mipmap.game_6, "速度与激情", "速度与激情在中国掀起一阵狂风，现在你也有机会体验这种刺激的感觉了！游戏中，玩家操作赛车在公路上飞奔，有许多的道具来帮助赛车跑得更远。玩家可以拾取金币避开其他赛车，一起在赛场上体验赛..", "http://cdn.games.imlianpu.com/platform/speedandpassion/speedandpassion.html", R.mipmap.game_huobao, R.mipmap.game_tuijian));

        return list;
    }

    /**
     * Returns six live-streaming entries through the six-argument constructor with a null third
     * argument, a second mipmap that differs per entry (live_1 through live_6), and a literal 0 in
     * the last position where game entries pass a mipmap id. Since 0 is not a valid Android
     * resource id, code that loads that last value must check for it before using it as a
     * drawable.
     */
    public List<CardItem> getLiveSites() {
        List<CardItem> list = new ArrayList<>();
        list.add(new CardItem(R.mipmap.live_douyu, "斗鱼TV", null, "https://www.douyu.com/",R.mipmap.live_1,0));
        list.add(new CardItem(R.mipmap.live_yinke, "映客直播", null, "http://www.inke.cn/hotlive_list.html",R.mipmap.live_2,0));
        list.add(new CardItem(R.mipmap.live_huajiao, "花椒直播", null, "http://www.huajiao.com/",R.mipmap.live_3,0));
        list.add(new CardItem(R.mipmap.live_huya, "虎牙直播", null, "http://m.huya.com/",R.mipmap.live_4,0));
        list.add(new CardItem(R.mipmap.live_panda, "熊猫直播", null, "http://www.panda.tv/",R.mipmap.live_5,0));
        list.add(new CardItem(R.mipmap.live_longzhu, "龙珠直播", null, "http://www.longzhu.com/",R.mipmap.live_6,0));
        return list;
    }

    /**
     * Returns two recharge entries, both with taglines; the first URL keeps its cid query
     * parameter as part of the string.
     */
    public List<CardItem> getRechargeSites() {
        List<CardItem> list = new ArrayList<>();
        list.add(new CardItem(R.mipmap.recharge_bill, "百度充值", "快速·安全·优惠", "https://m.nuomi.com/component/rechargecenter/page/recharge/home/index.html?cid=alading_chongzhi"));
        list.add(new CardItem(R.mipmap.recharge_tencent, "腾讯充值中心", "Q币充值、服务开通、游戏充值", "https://pay.qq.com/h5"));
        return list;
    }

    /**
     * Returns six takeout entries with null taglines. Two URLs hard-code a latitude and longitude
     * in their query strings, so those pages open for that fixed point rather than the device
     * location, as nothing in this getter reads a location.
     */
    public List<CardItem> getTakeoutSites() {
        List<CardItem> list = new ArrayList<>();
        list.add(new CardItem(R.mipmap.take_eleme, "饿了么", null, "https://www.ele.me/place/wt3q2rxwx?latitude=30.6722&longitude=114.2794"));
        list.add(new CardItem(R.mipmap.take_meituan, "美团外卖", null, "http://i.waimai.meituan.com/home?lat=30.672272&lng=114.279186"));
        list.add(new CardItem(R.mipmap.take_kfc, "KFC宅急送", null, "https://www.4008823823.com.cn/kfcios/Html/index.html"));
        list.add(new CardItem(R.mipmap.take_pizza, "必胜客宅急送", null, "https://www.4008123123.com/phhs_ios/index.htm?utm_source=baidu&utm_medium=cpc&utm_campaign=必胜客宅急送&utm_content=必胜宅急送"));
        list.add(new CardItem(R.mipmap.take_jd, "京东到家", null, "http://daojia.jd.com/"));
        list.add(new CardItem(R.mipmap.take_dianwoba, "点我吧", null, "http://www.dianwoba.com/"));
        return list;
    }

    /**
     * Returns seven novel entries with taglines; one URL ends with an empty pagename= parameter,
     * kept as written.
     */
    public List<CardItem> getNovelSites() {
        List<CardItem> list = new ArrayList<>();
        list.add(new CardItem(R.mipmap.novel_iread, "掌阅", "一款专注于手机阅读领域的经典阅读软件", "http://yc.ireader.com.cn/"));
        list.add(new CardItem(R.mipmap.novel_migu, "咪咕阅读", "听有趣，阅不同", "http://www.cmread.com/u/index"));
        list.add(new CardItem(R.mipmap.novel_shuqi, "书旗小说", "最新全本免费手机小说阅读推荐", "http://t.shuqi.com/route.php?pagename="));
        list.add(new CardItem(R.mipmap.novel_zongheng, "纵横中文网", "最热门的中文小说网", "http://www.zongheng.com/"));
        list.add(new CardItem(R.mipmap.novel_17k, "17K小说网", "最新最好看的小说网", "http://www.17k.com/"));
        list.add(new CardItem(R.mipmap.novel_yznn, "手机小说网", "免费全本小说", "http://m.yznn.com/"));
        list.add(new CardItem(R.mipmap.novel_boyue, "博阅中文网", "好看的畅销小说网", "http://www.lboyue.com/"));
        return list;
    }

    /**
     * Returns eight search-engine entries in the order added; the last two URLs carry query
     * parameters that travel unchanged with the link.
     */
    public List<CardItem> getSearchSites() {
        List<CardItem> list = new ArrayList<>();
        list.add(new CardItem(R.mipmap.search_baidu, "百度", "世界很复杂，百度更懂你", "http://m.baidu.com/"));
        list.add(new CardItem(R.mipmap.search_sougou, "搜狗", "有事儿？试试搜狗！", "http://m.sogou.com/"));
        list.add(new CardItem(R.mipmap.search_biying, "必应", "国际搜索引擎", "http://cn.bing.com/"));
        list.add(new CardItem(R.mipmap.search_yisou, "宜搜", "猜你喜欢，只需秒懂", "http://m.easou.com/"));
        list.add(new CardItem(R.mipmap.search_kuaisou, "快搜", "移动新媒体产品", "http://www.kuaiso.com/m/"));
        list.add(new CardItem(R.mipmap.search_china, "中国搜索", "权威搜索，全面功能", "http://m.chinaso.com/"));
        list.add(new CardItem(R.mipmap.search_360, "360搜索", "更快更精准，安全放心搜", "http://h5.mse.360.cn/navi.html?a0012"));
        list.add(new CardItem(R.mipmap.search_hao123, "hao123", "上网从这里开始", "https://m.hao123.com/?union=1&from=1012554g&tn=ops1012554g"));
        return list;
    }
}
