/*
 * Wires the home page shortcut views to one shared click listener. Each shortcut tile opens a
 * fixed web page in CommonWebActivity using the stored Activity. Each "show all" label instead
 * posts a Home2_PAGE_SELECT event with a page number on the app's EventBus. Call getInstance with
 * the current Activity before bindClickListeners, because clicks read the activity field at the
 * moment of the click.
 */
package com.welnenex.ks.ui.fragment.home2.shortcuts;

import android.app.Activity;
import android.view.View;

import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;

public class HomeShortcutHelper {

  /**
   * This is a process-wide singleton that holds onto the most recent Activity it was given.
   */
  private static HomeShortcutHelper instance;

  /**
   * Read when a click happens, not when the listener is bound, so clicks start pages from
   * whichever Activity was passed last to getInstance, even for views bound under an earlier one.
   */
  private Activity activity;

  /**
   * Private so that instances come only from getInstance.
   */
  private HomeShortcutHelper(Activity context) {
    activity = context;
  }

  /**
   * Every call gets the same instance, and that call's Activity replaces the stored one. The field
   * is not volatile.
   */
  public static HomeShortcutHelper getInstance(Activity context) {
    // The first check skips the lock once the instance exists; the second check inside the lock
    // stops two threads that both saw null from each creating an instance.
    if (null == instance) {
      synchronized (HomeShortcutHelper.class) {
        if (null == instance) {
          // The Activity given here is assigned again just below, so both paths end with the
          // caller's Activity stored.
          instance = new HomeShortcutHelper(context);
        }
      }
    }
    instance.activity = context;
    return instance;
  }

  /**
   * 绑定点击监听
   *
   * @param rootView 父布局
   */
  public void bindClickListeners(View rootView) {
    // Every id looked up here must exist under rootView; findViewById returns null for a missing
    // id, and the matching setOnClickListener call below would then throw NullPointerException.
    View mallShowAll = rootView.findViewById(R.id.tv_showAll_mall);
    View taobao = rootView.findViewById(R.id.ll_taobao);
    View jd = rootView.findViewById(R.id.ll_jingdong);
    View vip = rootView.findViewById(R.id.ll_weipinhui);
    View jumei = rootView.findViewById(R.id.ll_jumei);
    View mgj = rootView.findViewById(R.id.ll_mogujie);
    View groupShowAll = rootView.findViewById(R.id.tv_showAll_group);
    View jhs = rootView.findViewById(R.id.ll_juhuasuan);
    View mt = rootView.findViewById(R.id.ll_meituan);
    View lashou = rootView.findViewById(R.id.ll_lashou);
    View pinduoduo = rootView.findViewById(R.id.ll_pinduoduo);
    View lhh = rootView.findViewById(R.id.ll_lahaohuo);
    View filmShowAll = rootView.findViewById(R.id.tv_showAll_film);
    View youku = rootView.findViewById(R.id.ll_youku);
    View qq = rootView.findViewById(R.id.ll_tencent);
    View iqiyi = rootView.findViewById(R.id.ll_iqiyi);
    View acfan = rootView.findViewById(R.id.ll_acfun);
    View bilibili = rootView.findViewById(R.id.ll_bilibili);
    View takeShowAll = rootView.findViewById(R.id.tv_showAll_take);
    View ele = rootView.findViewById(R.id.ll_eleme);
    View mtwm = rootView.findViewById(R.id.ll_mtwm);
    View kfc = rootView.findViewById(R.id.ll_kfc);
    View pizza = rootView.findViewById(R.id.ll_pizza);
    View dj = rootView.findViewById(R.id.ll_jddj);
    View searchShowAll = rootView.findViewById(R.id.tv_showAll_search);
    View baidu = rootView.findViewById(R.id.ll_baidu);
    View sgou = rootView.findViewById(R.id.ll_sougou);
    View biying = rootView.findViewById(R.id.ll_biying);
    View yisou = rootView.findViewById(R.id.ll_yisou);
    View kuaisou = rootView.findViewById(R.id.ll_kuaisou);

    // All thirty views share the same listener instance, which tells them apart by view id in
    // onClick.
    mallShowAll.setOnClickListener(clickListener);
    taobao.setOnClickListener(clickListener);
    jd.setOnClickListener(clickListener);
    vip.setOnClickListener(clickListener);
    jumei.setOnClickListener(clickListener);
    mgj.setOnClickListener(clickListener);
    groupShowAll.setOnClickListener(clickListener);
    jhs.setOnClickListener(clickListener);
    mt.setOnClickListener(clickListener);
    lashou.setOnClickListener(clickListener);
    pinduoduo.setOnClickListener(clickListener);
    lhh.setOnClickListener(clickListener);
    filmShowAll.setOnClickListener(clickListener);
    youku.setOnClickListener(clickListener);
    qq.setOnClickListener(clickListener);
    iqiyi.setOnClickListener(clickListener);
    acfan.setOnClickListener(clickListener);
    bilibili.setOnClickListener(clickListener);
    takeShowAll.setOnClickListener(clickListener);
    ele.setOnClickListener(clickListener);
    mtwm.setOnClickListener(clickListener);
    kfc.setOnClickListener(clickListener);
    pizza.setOnClickListener(clickListener);
    dj.setOnClickListener(clickListener);
    searchShowAll.setOnClickListener(clickListener);
    baidu.setOnClickListener(clickListener);
    sgou.setOnClickListener(clickListener);
    biying.setOnClickListener(clickListener);
    yisou.setOnClickListener(clickListener);
    kuaisou.setOnClickListener(clickListener);

  }

  /**
   * 监听器
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Each of the thirty ids bound above has exactly one case: five show-all cases and
      // twenty-five shortcut cases. An id with no case does nothing, because there is no default
      // branch.
      switch (v.getId()) {
        case R.id.tv_showAll_mall: // 购物全部
          // The five show-all cases send the values 1, 2, 3, 7 and 9 in this event; each value is
          // passed as written, with no mapping in this class.
          EventBus.getDefault().post(new BusObj<>(RefreshCode.Home2_PAGE_SELECT, 1));
          break;
        case R.id.ll_taobao: // 淘宝
          // Each shortcut case calls CommonWebActivity.start with the current activity, a fixed
          // URL and a title. Adding a shortcut needs a new id, a findViewById and
          // setOnClickListener pair in bindClickListeners, and a case here.
          CommonWebActivity.start(activity, "https://m.taobao.com/#index", "淘宝");
          break;
        case R.id.ll_jingdong: // 京东商城
          CommonWebActivity.start(activity, "https://m.jd.com", "京东");
          break;
        case R.id.ll_weipinhui: // 唯品会
          CommonWebActivity.start(activity, "https://m.vip.com/", "唯品会");
          break;
        case R.id.ll_jumei: // 聚美
          CommonWebActivity.start(activity, "http://h5.jumei.com/", "聚美");
          break;
        case R.id.ll_mogujie: // 蘑菇街
          CommonWebActivity.start(activity, "http://m.mogujie.com/", "蘑菇街");
          break;
        case R.id.tv_showAll_group: // 团购全部
          EventBus.getDefault().post(new BusObj<>(RefreshCode.Home2_PAGE_SELECT, 2));
          break;
        case R.id.ll_juhuasuan: // 聚划算
          CommonWebActivity.start(activity, "https://jhs.m.taobao.com/m/list.html?_loc=JU_WAP_CAT_225000&spm=a2147.7632989.Topbar.d225000", "聚划算");
          break;
        case R.id.ll_meituan: // 美团
          CommonWebActivity.start(activity, "http://i.meituan.com/", "美团");
          break;
        case R.id.ll_lashou: // 拉手
          CommonWebActivity.start(activity, "http://m.lashou.com/", "拉手网");
          break;
        case R.id.ll_pinduoduo: // 拼多多
          CommonWebActivity.start(activity, "http://m.pinduoduo.com/", "拼多多");
          break;
        case R.id.ll_lahaohuo: // 拉好货
          CommonWebActivity.start(activity, "http://www.yqphh.com/m_phh/index.html", "拼好货");
          break;
        case R.id.tv_showAll_film: // 影视全部
          EventBus.getDefault().post(new BusObj<>(RefreshCode.Home2_PAGE_SELECT, 3));
          break;
        case R.id.ll_youku: // 优酷视频
          CommonWebActivity.start(activity, "http://tv.youku.com/", "优酷视频");
          break;
        case R.id.ll_tencent: // 腾讯视频
          CommonWebActivity.start(activity, "https://v.qq.com/", "腾讯视频");
          break;
        case R.id.ll_iqiyi: // 爱奇艺
          CommonWebActivity.start(activity, "http://www.iqiyi.com/", "爱奇艺");
          break;
        case R.id.ll_acfun: // Acfun
          CommonWebActivity.start(activity, "http://www.acfun.cn/", "AcFun");
          break;
        case R.id.ll_bilibili: // B站
          CommonWebActivity.start(activity, "https://www.bilibili.com/", "哔哩哔哩");
          break;
        case R.id.tv_showAll_take: // 外卖全部
          // The page number jumps from 3 to 7 here, so the numbers do not follow the order of the
          // sections in this switch.
          EventBus.getDefault().post(new BusObj<>(RefreshCode.Home2_PAGE_SELECT, 7));
          break;
        case R.id.ll_eleme: // 饿了么
          // The latitude and longitude in this URL, and in the next one, are fixed in the string
          // and are not read from the device.
          CommonWebActivity.start(activity, "https://www.ele.me/place/wt3q2rxwx?latitude=30.6722&longitude=114.2794", "饿了么");
          break;
        case R.id.ll_mtwm: // 美团外卖
          CommonWebActivity.start(activity, "http://i.waimai.meituan.com/home?lat=30.672272&lng=114.279186", "美团外卖");
          break;
        case R.id.ll_kfc: // KFC
          CommonWebActivity.start(activity, "https://www.4008823823.com.cn/kfcios/Html/index.html", "肯德基");
          break;
        case R.id.ll_pizza: // 必胜客
          // The query string contains non-ASCII characters as written; this class passes them to
          // CommonWebActivity without encoding them.
          CommonWebActivity.start(activity, "https://www.4008123123.com/phhs_ios/index.htm?utm_source=baidu&utm_medium=cpc&utm_campaign=必胜客宅急送&utm_content=必胜宅急送", "必胜客");
          break;
        case R.id.ll_jddj: // 京东到家
          CommonWebActivity.start(activity, "http://daojia.jd.com/", "京东到家");
          break;
        case R.id.tv_showAll_search: // 搜索全部
          EventBus.getDefault().post(new BusObj<>(RefreshCode.Home2_PAGE_SELECT, 9));
          break;
        case R.id.ll_baidu: // 百度
          CommonWebActivity.start(activity, "http://m.baidu.com/", "百度");
          break;
        case R.id.ll_sougou: // 搜狗
          CommonWebActivity.start(activity, "http://m.sogou.com/", "搜狗");
          break;
        case R.id.ll_biying: // 必应
          CommonWebActivity.start(activity, "http://cn.bing.com/", "必应");
          break;
        case R.id.ll_yisou: // 宜搜
          CommonWebActivity.start(activity, "http://m.easou.com/", "宜搜");
          break;
        case R.id.ll_kuaisou: // 快搜
          CommonWebActivity.start(activity, "http://mdc.html5.qq.com", "快搜");
          break;
      }
    }
  };
}
