/*
 * Lists the logged-in user's orders under three tabs, each a ListView filled when the pager builds
 * its page. Each page calls fetchOrders with a status code, and fetchOrders queries the order
 * service with the stored user id and maps the reply to OrderListBean with Gson. OrderAdapter
 * draws one row per order, maps the order type to a label, attaches reorder and delete listeners,
 * and nests an OrderDetailAdapter listing that order's goods. The orderStatus field is written by
 * every fetch and read straight after, so it is shared between the tabs.
 */
package com.daltavio.ssjywjzapp.emall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.OrderListBean;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends BaseActivity {
    private ViewPager viewPager;
    /**
     * Inner status read from the most recent service reply; fetchOrders sets it and checks it at
     * once.
     */
    private int orderStatus;
    private IndicatorViewPager indicatorPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        WxTop topTitle = new WxTop(this);
        topTitle.getRight().setVisibility(View.GONE);
        topTitle.getTitle().setText("我的订单");

        viewPager = findViewById(R.id.order_list_pager);
        ScrollIndicatorView indicatorView = findViewById(R.id.order_list_indicator);
        float unSelectSize = 12;
        // Selected and unselected tabs share one size; only the colour changes on selection.
        float selectSize = unSelectSize * 1;
        int selectColor = 0xffff3030;
        int unSelectColor = Color.GRAY;
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor)
                .setSize(selectSize, unSelectSize));
        // Underline in the selected colour, 3 pixels high.
        indicatorView.setScrollBar(new ColorBar(this, selectColor, 3));

        // Keeps all three tab pages alive once built, so moving between tabs does not rebuild
        // pages and refetch.
        viewPager.setOffscreenPageLimit(3);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorPager.setAdapter(new OrderTabAdapter());
    }

    /**
     * Returns null unless both the outer ServiceStatus and the inner "status" equal 1; callers
     * then set no adapter, and the list stays blank.
     */
    private List<OrderListBean.OrderBean> fetchOrders(int status) {
        WXAppService appService = new WXAppService();
        WXLoginInfo loginInfo = new WXLoginInfo();

        // The stored login id is sent as the user key for the order query.
        String xuid = loginInfo.getId();

        List<OrderListBean.OrderBean> tempOrdersList = null;

        ServiceStatus res = appService.GetOldOrdersList(xuid, status);
        if (res.getStatus() == 1) {
            try {
                // If the reply has no integer "status", the exception is printed and orderStatus
                // keeps the value left by the previous fetch.
                this.orderStatus = res.getMsgJsonObject().getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (this.orderStatus == 1) {
                JSONObject jsonObj = res.getMsgJsonObject();
                if (!jsonObj.equals(null)) {
                    Gson gson = new Gson();

                    // The JSONObject goes through its string form so Gson can map it onto
                    // OrderListBean.
                    OrderListBean orderBean = gson.fromJson(String.valueOf(jsonObj), OrderListBean.class);
                    tempOrdersList = orderBean.getList();
                }
            }
        }

        return tempOrdersList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);       //窗口关闭状态
    }

    /**
     * Three fixed tabs; each page is a ListView that is reused through convertView and given a new
     * adapter each time the page is built.
     */
    private class OrderTabAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        private String[] tabTitles = {"全部订单", "已支付订单", "待支付订单"};

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            return textView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A new ListView is made only when the pager has none to reuse.
                convertView = new ListView(container.getContext());
            }

            ListView mListView = (ListView) convertView;
            mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 1-pixel black line between order rows.
            mListView.setDivider(new ColorDrawable(Color.BLACK));
            mListView.setDividerHeight(1);

            // Each tab queries the service whenever its page is built. Position 0 (all orders)
            // sends 9999, position 1 (paid) sends 6 and position 2 (awaiting payment) sends 0,
            // matching the type codes OrderAdapter labels.
            if (position == 0) {
                List<OrderListBean.OrderBean> tempOrders = fetchOrders(9999);
                if (tempOrders != null) {
                    mListView.setAdapter(new OrderAdapter(tempOrders));
                }
            }

            if (position == 1) {
                List<OrderListBean.OrderBean> tempOrders = fetchOrders(6);
                if (tempOrders != null) {
                    mListView.setAdapter(new OrderAdapter(tempOrders));
                }
            }

            if (position == 2) {
                List<OrderListBean.OrderBean> tempOrders = fetchOrders(0);
                if (tempOrders != null) {
                    mListView.setAdapter(new OrderAdapter(tempOrders));
                }
            }

            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

    /**
     * One row per order; the list must be non-null because getCount calls isEmpty on it.
     */
    class OrderAdapter extends BaseAdapter {
        final OrderListActivity activity = OrderListActivity.this;
        public List<OrderListBean.OrderBean> orders;

        public OrderAdapter(List<OrderListBean.OrderBean> tempOrders) {
            setOrders(tempOrders);
        }

        @Override
        public int getCount() {
            // An empty list gives zero rows; otherwise the row count is the list size.
            return this.orders.isEmpty() == false ? this.orders.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the order at position, or a boxed 0 when the list is empty.
            return this.orders.isEmpty() == false ? this.orders.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderViewHolder holder;
            // A reused row carries its holder in its tag, so findViewById runs only for newly
            // inflated rows.
            if (convertView != null) {
                holder = (OrderViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.order_list_item, null);

                holder = new OrderViewHolder();
                holder.orderNumber = convertView.findViewById(R.id.order_list_item_orderNumber);
                holder.createTime = convertView.findViewById(R.id.order_list_item_orderCreateTime);
                holder.orderList = convertView.findViewById(R.id.order_list_item_orderList);
                holder.statusButton = convertView.findViewById(R.id.order_list_item_orderStatus);
                holder.deleteButton = convertView.findViewById(R.id.order_list_item_delete);

                convertView.setTag(holder);
            }

            if (!this.orders.isEmpty()) {
                String orderStatus;
                int status = this.orders.get(position).getOrdersType();
                // Type codes map to labels: 0 awaiting payment, 5 payment failed, 6 paid, 7
                // shipped; any other code, e.g. 3, gets the abnormal-order label.
                switch (status) {
                    case 0:
                        orderStatus = "待支付";
                        break;
                    case 5:
                        orderStatus = "支付失败";
                        break;
                    case 6:
                        orderStatus = "已支付";
                        break;
                    case 7:
                        orderStatus = "已发货";
                        break;
                    default:
                        orderStatus = "异常订单";
                        break;
                }
                String orderNo = this.orders.get(position).getOrdersId();
                holder.orderNumber.setText("订单号:" + orderNo);
                holder.createTime.setText("下单时间:" + this.orders.get(position).getCreateTime());
                holder.statusButton.setText(orderStatus);

                // Listeners are set again on every bind, so a reused row acts on its current
                // position, not the one it was first built for.
                holder.statusButton.setOnClickListener(new ReorderClickListener(this, position));

                // Each bind builds a new nested adapter over this order's detail list.
                OrderDetailAdapter dadapter = new OrderDetailAdapter(this.orders.get(position).getOldOrderDetail());
                holder.orderList.setAdapter(dadapter);

                holder.deleteButton.setOnClickListener(new DeleteOrderClickListener(this, position, orderNo));
            }
            return convertView;
        }

        /**
         * Caches the row's child views so binding skips repeated lookups.
         */
        class OrderViewHolder {
            TextView orderNumber;
            TextView createTime;
            ListView orderList;
            Button statusButton;
            Button deleteButton;
        }

        /**
         * Keeps the caller's list reference, so the adapter shows that list as it is.
         */
        public void setOrders(List<OrderListBean.OrderBean> orders) {
            this.orders = orders;
        }
    }

    /**
     * Lists the goods inside one order; getCount requires the detail list to be non-null.
     */
    class OrderDetailAdapter extends BaseAdapter {
        public List<OrderListBean.OrderBean.OldOrderDetailBean> details;

        public OrderDetailAdapter(List<OrderListBean.OrderBean.OldOrderDetailBean> tempOrderDetails) {
            setDetails(tempOrderDetails);
        }

        @Override
        public int getCount() {
            return this.details.size();
        }

        @Override
        public Object getItem(int position) {
            return this.details.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderDetailViewHolder holder;
            if (convertView != null) {
                holder = (OrderDetailViewHolder) convertView.getTag();
            } else {
                // The inflater comes from the application context, and the row is inflated with no
                // parent.
                LayoutInflater inflater = (LayoutInflater) OrderListActivity.this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_elv_child_test, null);

                holder = new OrderDetailViewHolder(this);
                holder.goodsImage = convertView.findViewById(R.id.ivGoods);
                holder.itemName = convertView.findViewById(R.id.tvItemChild);
                holder.checkImage = convertView.findViewById(R.id.ivCheckGood);
                // Parts of the shared item layout not used for orders are hidden once, at
                // inflation; reused rows keep these settings.
                holder.checkImage.setVisibility(View.GONE);
                holder.goodsParam = convertView.findViewById(R.id.tvGoodsParam);
                holder.goodsParam.setVisibility(View.VISIBLE);
                holder.numberCanBuyLayout = convertView.findViewById(R.id.ll_number_can_buy);
                holder.numberCanBuyLayout.setVisibility(View.GONE);
                holder.remainStockLayout = convertView.findViewById(R.id.ll_remain_stock);
                holder.remainStockLayout.setVisibility(View.GONE);
                holder.oldPrice = convertView.findViewById(R.id.tvPriceOld);
                holder.oldPrice.setVisibility(View.GONE);
                holder.newPrice = convertView.findViewById(R.id.tvPriceNew);
                holder.number = convertView.findViewById(R.id.tvNum);

                convertView.setTag(holder);
            }

            holder.itemName.setText(this.details.get(position).getName());
            holder.goodsParam.setText(this.details.get(position).getGoodsInfo());
            holder.oldPrice.setText(String.valueOf(this.details.get(position)) + "元");
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The price is shown in score units, followed by the 学分 suffix.
            holder.newPrice.setText(this.details.get(position).getScore() + "学分");
            // Every detail line shows a quantity of one.
            holder.number.setText("X 1");

            // The picture path is appended to the base URL with no slash inserted.
            String img = Dict.AppCenterStringUrl + this.details.get(position).getTitlePic();
            final String _img = img;
            // Glide loads into the holder's image view and shows the placeholder until the remote
            // image arrives.
            Glide.with(OrderListActivity.this)
                    .load(_img)
                    .placeholder(R.drawable.image_hint)
                    .centerCrop()
                    .into(holder.goodsImage);

            return convertView;
        }

        public void setDetails(List<OrderListBean.OrderBean.OldOrderDetailBean> tempOrderDetail) {
            this.details = tempOrderDetail;
        }
    }
}
