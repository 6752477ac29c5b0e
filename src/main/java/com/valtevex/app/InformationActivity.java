/*
 * Builds a tabbed news screen whose tabs come from the server. initComponent sets the title, shows
 * a loading indicator and requests the category list. On success the categories are stored in list
 * and their names become the tab titles. initTop then creates one fragment per category, wires
 * them into the ViewPager and attaches a tab navigator kept in step with the pager. A failed
 * request hides the indicator and shows a retry toast.
 */
package com.valtevex.app;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.adapter.TabCommonNavigatorAdapter;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.fragment.AdviceFragment;
import com.valtevex.fragment.InformationChildFragment;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

//资讯
public class InformationActivity extends BaseActivity {

    /**
     * Filled by getInfortype and read by initTop. It must hold exactly the categories whose names
     * were passed as titles, since initTop makes one page per entry and the tabs take one title
     * per entry.
     */
    List<EntityPublic> list;
    /**
     * Each of these holds only the most recently created fragment of its kind; the pager receives
     * every fragment through its own list.
     */
    AdviceFragment adviceFragment;
    InformationChildFragment informationChildFragment;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int initContentView() {
        return R.layout.activity_more_infor;

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        titleText.setText("新闻中心");
        list = new ArrayList<>();
        showLoading(this);
        getInfortype();
    }

    private void getInfortype() {
        try {

            // The request carries no parameters of its own beyond what addSign adds.
            Map map = new HashMap<>();
            Map<String, String> map2 = SignUtil.getInstance().addSign(map);
            String url = Address.buildRequestUrl(Address.INFOR_TYPE);
            Logger.i(url + "?" + map2 + "--------------- 资讯类型");
            OkHttpUtils.post()
                    .params(map2)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int i) {


                            try {
                                // cancelLoading runs before the success check, so the indicator is
                                // hidden even when the response reports failure.
                                cancelLoading();
                                if (publicEntity.isSuccess()) {
                                    // The names copied into titles come from the same subject list,
                                    // in the same order. So tab j and fragment j describe the same
                                    // subject.
                                    list.addAll(publicEntity.getEntity().getSubjectList());
                                    String[] titles = new String[publicEntity.getEntity().getSubjectList().size()];
                                    for (int j = 0; j < publicEntity.getEntity().getSubjectList().size(); j++) {
                                        titles[j] = publicEntity.getEntity().getSubjectList().get(j).getName();
                                    }
                                    initTop(titles);
                                }
                                cancelLoading();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            cancelLoading();
                            IToast.makeText(InformationActivity.this, "获取数据失败，请重试");
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {

    }

    /**
     * Example: a category 公告 with id 3 followed by another with id 5 gives an AdviceFragment of
     * type 3 and an InformationChildFragment of type 5, in that order, matching tabs 0 and 1.
     */
    public void initTop(String[] titles) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Only an exact name match with 公告 selects AdviceFragment; every other name, including
            // one with extra spaces, gets InformationChildFragment.
            if (list.get(i).getName().equals("公告")) {
                adviceFragment = new AdviceFragment();
                adviceFragment.setType(list.get(i).getId());

                fragments.add(adviceFragment);
            } else {
                informationChildFragment = new InformationChildFragment();
                informationChildFragment.setType(list.get(i).getId());
                fragments.add(informationChildFragment);

            }

        }
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(titles), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and page changes to the indicator, so
        // swiping moves the tab highlight.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
