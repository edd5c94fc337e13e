/*
 * Shopping cart screen. onCreate gets the user id from the intent extras, or else from
 * WXLoginInfo, and loads the cart from WXAppService on the thread running onCreate. It registers
 * every goods id with ShoppingCartBiz and turns each cart line into its own one-goods group for
 * ShoppingCartExpandableAdapter. ShoppingCartChangeHandler, set on the adapter, switches the empty
 * layout and updates totals, and NoGroupClickListener keeps groups from collapsing. onResume and
 * onPause report to the analytics agent.
 */
package com.daltavio.ssjywjzapp.emall;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.CartGoods;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.emall.shoppingcart.adapter.ShoppingCartExpandableAdapter;
import com.daltavio.ssjywjzapp.emall.shoppingcart.biz.ShoppingCartBiz;
import com.daltavio.ssjywjzapp.emall.shoppingcart.model.ShoppingCartBean;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
    购物车  最外层的类
 */
public class ShoppingCartActivity extends BaseActivity
{

    private ExpandableListView cartListView;

    private RelativeLayout bottomBarLayout;

    /**
     * Package-private, like settleButton and countMoneyText, because ShoppingCartChangeHandler
     * updates them.
     */
    ImageView selectAllIcon;

    TextView settleButton;

    TextView countMoneyText;

    // 空购物车的布局
    private RelativeLayout emptyCartLayout;



    private ShoppingCartExpandableAdapter cartAdapter;

    // 单个物品的JavaBean
    private List<ShoppingCartBean> cartBeans = new ArrayList<ShoppingCartBean>();

    // 用户Id
    private String userId;

    /**
     * Goods id from the extras; a cart line with the same goods id starts selected.
     */
    private String goodsId;
    private List<CartGoods.ListBean> cartGoodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);

        // 获取各种组件的引用
        cartListView = findViewById(R.id.expandableListView);
        selectAllIcon = findViewById(R.id.ivSelectAll);

        settleButton = findViewById(R.id.btnSettle);
        countMoneyText = findViewById(R.id.tvCountMoney);

        //购物车空状态
        emptyCartLayout = findViewById(R.id.rlShoppingCartEmpty);
        //结算模块
        bottomBarLayout = findViewById(R.id.rlBottomBar);

       // With extras, userId and goodsId come from them, even when a key is missing. Without
       // extras, userId comes from WXLoginInfo and goodsId stays null.
       final Bundle bundle =this.getIntent().getExtras();
        if(bundle!=null) {
            userId = bundle.getString("userId");
            goodsId = bundle.getString("goodsId");
        }else {
            WXLoginInfo user = new WXLoginInfo();
            userId = user.getId();
        }


        //自定义的标题
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("购物车");
        wxTop.getRight().setVisibility(View.GONE);

        //查询后台购物车
        WXAppService appService =new WXAppService();
        ServiceStatus status=appService.GetShoppingCartList(userId);
        // A negative status only shows the message and leaves the cart list without an adapter.
        if(status.getStatus()<0)
        {
            ToastUtil.getInstance().show(status.getMsg());
        }else {
            JSONObject shoppingcartJson = status.getMsgJsonObject();
            Gson gson = new Gson();
            CartGoods cartList = gson.fromJson(String.valueOf(shoppingcartJson), CartGoods.class);

            cartGoodsList = cartList.getList();
            if(cartGoodsList!=null)
            {
                for (int i=0;i<cartGoodsList.size();i++)
                {
                    // Every cart goods is registered with quantity "1" before any view data is
                    // built.
                    ShoppingCartBiz.addGoodToCart(cartGoodsList.get(i).getGoodsId(), "1");
                }


                for (int i = 0; i < cartGoodsList.size(); i++) {
                    // 每个物品单独一组
                    ShoppingCartBean shoppingCartBean = new ShoppingCartBean();

                    ArrayList<ShoppingCartBean.Goods> snGoods = new ArrayList<ShoppingCartBean.Goods>();

                    ShoppingCartBean.Goods goods = new ShoppingCartBean.Goods();
                    goods.setGoodsID(cartGoodsList.get(i).getGoodsId());
                    goods.setGoodsLogo(cartGoodsList.get(i).getTitlePic());
                    goods.setGoodsName(cartGoodsList.get(i).getName());
                    // The mkPrice slot receives Price, while the price slot receives Score.
                    goods.setMkPrice(cartGoodsList.get(i).getPrice());
                    goods.setPrice(cartGoodsList.get(i).getScore());
                    goods.setLimitNumber(cartGoodsList.get(i).getLimitNumber());
                    goods.setStock(cartGoodsList.get(i).getStock());
                    goods.setId(cartGoodsList.get(i).getId());
                    goods.setShoppingCartDetailId(cartGoodsList.get(i).getShoppingCartDetailId());
                    // Remaining daily quantity is DayLimitNumber minus SumGoodsNumber, with an
                    // empty sum counting as 0. For example, limit 5 and sum 2 give 3, and limit 5
                    // with an empty sum gives 5. DayLimitNumber must parse as an int.
                    goods.setDayRemainNumber(String.valueOf(Integer.parseInt(cartGoodsList.get(i).getDayLimitNumber())-(cartGoodsList.get(i).getSumGoodsNumber().isEmpty() ? 0 : Integer.parseInt(cartGoodsList.get(i).getSumGoodsNumber()))));
                    // With no goodsId, nothing is preselected.
                    if (goodsId!=null)
                    {
                        if(goodsId.equals(cartGoodsList.get(i).getGoodsId()))
                           goods.setIsChildSelected(true);
                    }
                    snGoods.add(goods);

                    shoppingCartBean.setGoods(snGoods);
                    cartBeans.add(shoppingCartBean);

                    // These run once per cart line, so a new adapter and listeners are set on each
                    // pass. The adapter from the last pass, holding all beans, is the one left on
                    // screen.
                    setupAdapter();
                    refreshCartView();
                    setupGroupBehavior();

                }
            }


        }








    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics agent can track this screen's sessions.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 隐藏时,显示空布局
     */
    public void showEmptyState(boolean isShow)
    {
        // Empty state hides both the list and the bottom bar that holds the total and the settle
        // button.
        if (isShow)
        {
            cartListView.setVisibility(View.GONE);
            emptyCartLayout.setVisibility(View.VISIBLE);
            bottomBarLayout.setVisibility(View.GONE);
        }
        else
        {
            cartListView.setVisibility(View.VISIBLE);
            emptyCartLayout.setVisibility(View.GONE);
            bottomBarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新列表
     */
    private void refreshCartView()
    {
        // Data goes to the adapter first and groups are expanded after, since expansion uses the
        // count of cartBeans.
        cartAdapter.setShoppingCartList(cartBeans);
        cartAdapter.notifyDataSetChanged();
        expandAllGroups();
    }

    /**
     * 全部展开
     */
    private void expandAllGroups()
    {
        // Each bean is one group, so every group index is expanded.
        for (int i = 0; i < cartBeans.size(); i++)
        {
            cartListView.expandGroup(i);
        }
    }

    /**
     * 设置分组行为
     */
    private void setupGroupBehavior()
    {
        //去掉分组指示
        cartListView.setGroupIndicator(null);
        // 不响应列表点击事件
        cartListView.setOnGroupClickListener(new NoGroupClickListener(this));
    }

    /**
     * 设置适配器
     */
    private void setupAdapter()
    {
        // The change handler is set right after creation so that totals and empty state follow
        // adapter changes.
        cartAdapter = new ShoppingCartExpandableAdapter(this);
        cartListView.setAdapter(cartAdapter);

        cartAdapter.setOnShoppingCartChangeListener(new ShoppingCartChangeHandler(this));
        // If the adapter offers no click listener, select-all and settle get none; when present,
        // both share the same listener.
        if (cartAdapter.getClickListener() != null)
        {
            selectAllIcon.setOnClickListener(cartAdapter.getClickListener());

            settleButton.setOnClickListener(cartAdapter.getClickListener());

        }
    }


}
