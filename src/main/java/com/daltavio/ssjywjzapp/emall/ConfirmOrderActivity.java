/*
 * Builds an order confirmation screen from the goods ids, quantities, order id and total score
 * passed as intent extras. onCreate looks up each id through WXAppService.GetGoods and fills
 * parallel lists of names, infos, prices, scores and image URLs that GoodsAdapter reads by row
 * index, plus goodsJsonArray with one id, quantity, score and price entry per goods item. Postage
 * is a fixed 10 per unit, consignee fields are prefilled from SharedPrefs or the login info, and
 * onResume may replace the region text afterwards. Pressing pay checks the four consignee fields
 * in order and only then opens a two-row payment method dialog.
 */
package com.daltavio.ssjywjzapp.emall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.orhanobut.dialogplus.DialogPlus;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.helper.UserInfoHelper;
import com.daltavio.ssjywjzapp.ui.BaseActivity;
import com.daltavio.ssjywjzapp.ui.LocalActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    private ListView orderListView;
    EditText consigneeName;
    EditText consigneePhone;
    EditText consigneeAddress;
    TextView preAddressText;
    private TextView provinceText;
    private TextView cityText;
    private TextView townText;
    private TextView postPriceText;
    private TextView payButton;
    private TextView scoreText;
    private ArrayList<String> goodsIds = new ArrayList<String>();//商品ids
    private ArrayList<String> numbers = new ArrayList<String>();//商品购买数
    /**
     * goodsNames through goodsImages, and parcelSpaces, grow together with one entry per goods
     * item whose lookup and parsing succeeded, so one index gives one item's values in every list.
     */
    private ArrayList<String> goodsNames = new ArrayList<String>();
    private ArrayList<String> goodsInfos = new ArrayList<String>();
    private ArrayList<String> goodsPrices = new ArrayList<String>();
    private ArrayList<String> goodsScores = new ArrayList<String>();
    private ArrayList<String> goodsImages = new ArrayList<String>();
    private ArrayList<String> parcelSpaces = new ArrayList<String>();
    /**
     * Filled in onCreate with one object per goods item holding GoodsId, GoodsNumber, Score and
     * Price.
     */
    JSONArray goodsJsonArray = new JSONArray();
    /**
     * Holds total postage, not the goods price: the sum of quantities times 10, computed once in
     * onCreate.
     */
    int totalPrice;
    int state;
    String message;
    private String totalScore;
    String ordersId;
    /**
     * Read from a fresh WXLoginInfo when the activity object is constructed, before onCreate runs.
     */
    String userId = new WXLoginInfo().getId();
    com.tencent.b.b.h.a_2 wxApi;
    WXAppService appService;
    @SuppressLint("HandlerLeak")
    Handler handler=new PayResultHandler(ConfirmOrderActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("确认订单");
        wxTop.getRight().setVisibility(View.GONE);
        // initViews must run before the listener setup and the extras loop below, because they use
        // payButton, preAddressText, postPriceText and scoreText, which it assigns.
        initViews();
        wxApi= com.tencent.b.b.h.d.a(this,"YOUR_WECHAT_APP_ID",false);
        appService = new WXAppService();
        payButton.setOnClickListener(this);
        preAddressText.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ordersId = extras.getString("ordersId");
            totalScore = extras.getString("totalScore");
            // goodsIds and numbers are replaced by the lists from the extras; numbers.get(i) below
            // needs numbersPreList to have an entry at every index of goodsList.
            goodsIds = extras.getStringArrayList("goodsList");
            numbers.clear();
            numbers = extras.getStringArrayList("numbersPreList");
            for (int i = 0; i < goodsIds.size(); i++) {
                // Each lookup runs synchronously here; a status above 0 counts as success, and any
                // other status shows the returned message as a toast and skips that item.
                ServiceStatus status = appService.GetGoods(goodsIds.get(i));
                if (status.getStatus() > 0) {
                    JSONArray jsonArray = status.getMsgJsonArray();
                    if (jsonArray != null) {
                        try {
                            //获取商品数组
                            JSONObject jsonObject = (JSONObject) jsonArray.get(1);
                            jsonObject.put("SellerInfo","");
                            jsonObject.put("GraphicDetails","");
                            jsonObject.put("GoodsId",jsonObject.get("Id"));
                            jsonObject.remove("GoodsPic");
                            //商品详情数组
                            JSONObject json = new JSONObject();
                            // This detail entry is appended before the display fields are read, so
                            // a missing Name, GoodsInfo, Price, Score, TitlePic or ParcelSpace key
                            // leaves the entry in goodsJsonArray while the display lists get
                            // nothing for the item.
                            json.put("GoodsId", jsonObject.get("Id"));
                            json.put("GoodsNumber", numbers.get(i));
                            json.put("Score", jsonObject.get("Score"));
                            json.put("Price", jsonObject.get("Price"));
                            goodsJsonArray.put(json);

                            String goodsName = jsonObject.getString("Name");
                            String goodsInfo = jsonObject.getString("GoodsInfo");
                            String goodsPrice = jsonObject.getString("Price");
                            String goodsScore = jsonObject.getString("Score");
                            String goodsImage = jsonObject.getString("TitlePic");
                            String parcelSpace = jsonObject.getString("ParcelSpace");
                            goodsNames.add(goodsName);
                            goodsInfos.add(goodsInfo);
                            goodsPrices.add(goodsPrice);
                            goodsScores.add(goodsScore);
                            parcelSpaces.add(parcelSpace);
                            // TitlePic is prefixed with Dict.AppCenterStringUrl to give the
                            // address GoodsAdapter hands to Glide.
                            goodsImages.add(Dict.AppCenterStringUrl + goodsImage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    TastyToaster.showToast(this,status.getMsg(), 0, 3);
                }
            }
            totalPrice = 0;//总快递费初始化
            //计算快递费=每份邮费*份数总和
            for (int i = 0; i < numbers.size(); i++) {
                int num = Integer.parseInt(numbers.get(i));
                totalPrice += num*10;
            }
            postPriceText.setText(totalPrice+"元");
            // The score total is shown exactly as passed in and is not summed from goodsScores.
            scoreText.setText(totalScore+"分");
        }

        // The adapter is attached even without extras, giving an empty list because goodsNames
        // stays empty.
        orderListView.setAdapter(new GoodsAdapter());
    }

    private void initViews() {
        orderListView = this.findViewById(R.id.order_wait_pay);
        consigneeName = this.findViewById(R.id.consignee_name);
        consigneePhone = this.findViewById(R.id.consignee_number);
        consigneeAddress = this.findViewById(R.id.consignee_address);
        scoreText = this.findViewById(R.id.tvCountScore);
        preAddressText = this.findViewById(R.id.consignee_preaddress);
        provinceText = this.findViewById(R.id.tv_province);
        cityText = this.findViewById(R.id.tv_city);
        townText = this.findViewById(R.id.tv_town);
        postPriceText = this.findViewById(R.id.tvPostPrice);
        payButton = this.findViewById(R.id.btnToPay);
        WXLoginInfo loginInfo = new WXLoginInfo();
        // Each consignee field prefers the value saved under its consignee_ key; the name falls
        // back to the nickname UserInfoHelper returns for getHxusername(), the phone falls back to
        // the login user name, and the detail address has no fallback.
        if (!SharedPrefs.getString2(getApplicationContext(),"consignee_name","").isEmpty()){
            consigneeName.setText(SharedPrefs.getString2(getApplicationContext(),"consignee_name",""));
        }else{
            consigneeName.setText(UserInfoHelper.getUser(loginInfo.getHxusername()).getNick());
        }
        if (!SharedPrefs.getString2(getApplicationContext(),"consignee_phone","").isEmpty()){
            consigneePhone.setText(SharedPrefs.getString2(getApplicationContext(),"consignee_phone",""));
        }else{
            consigneePhone.setText(loginInfo.getUsername());
        }
        if (!SharedPrefs.getString2(getApplicationContext(),"consignee_address","").isEmpty()){
            consigneeAddress.setText(SharedPrefs.getString2(getApplicationContext(),"consignee_address",""));
        }
        // Only a saved town turns on the region block, which then fills province, city and town
        // and joins them with no separator, so A, B and C give ABC.
        if (!SharedPrefs.getString2(getApplicationContext(),"consignee_town","").isEmpty()){
            provinceText.setText(SharedPrefs.getString2(getApplicationContext(),"consignee_province",""));
            cityText.setText(SharedPrefs.getString2(getApplicationContext(),"consignee_city",""));
            townText.setText(SharedPrefs.getString2(getApplicationContext(),"consignee_town",""));
            preAddressText.setText(provinceText.getText().toString()+cityText.getText().toString()+townText.getText().toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so Umeng analytics can record this page's
        // session.
        MobclickAgent.onResume(this);
        // onResume runs after onCreate and on every return to this screen, so a non-empty pct
        // value overrides the region text built in initViews.
        String pct = SharedPrefs.getString2(getApplicationContext(),"pct","");
        if (!pct.isEmpty()){
            preAddressText.setText(pct);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.consignee_preaddress:
                //选择地址的
                Intent intent = new Intent(this, LocalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("localId","5855b19e1bb845db86863df95ef51854");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnToPay:
                // Fields are checked in the order name, phone, region, detail address; the first
                // empty one shows its toast and nothing else happens. The region is judged by
                // preAddressText alone, not by the province, city or town views.
                if (consigneeName.getText().toString().isEmpty()){
                    TastyToaster.showToast(this,"请填写收件人姓名", 0, 2);
                }else if (consigneePhone.getText().toString().isEmpty()){
                    TastyToaster.showToast(this,"请填写收件人手机号码", 0, 2);
                }else if (preAddressText.getText().toString().isEmpty()){
                    TastyToaster.showToast(this,"请选择收件人所在的地区", 0, 2);
                } else if (consigneeAddress.getText().toString().isEmpty()){
                    TastyToaster.showToast(this,"请填写收件人的详细地址", 0, 2);
                }else{
                    // The dialog lists PayMethodAdapter's two rows, and PayConfirmListener
                    // receives the clicked item together with a reference to this activity.
                    DialogPlus dialog = DialogPlus.newDialog(this)
                            .setAdapter(new PayMethodAdapter())//通过适配器设置数据源
                            .setOnItemClickListener(new PayConfirmListener(this))
                            .create();
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the activity and can be called from outside this class.
     */
    public void back(){
        finish();
    }
    /**
     * 商品适配器
     */
    class GoodsAdapter extends BaseAdapter {

        private GoodsAdapter() {
        }

        @Override
        public int getCount() {
            // Row count comes from the goods lists that rows read, which are shorter than goodsIds
            // when a lookup failed.
            return goodsNames.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position and getItemId always returns 0, so rows are told apart
            // by position alone.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsViewHolder viewHolder = null;
            // Rows are recycled through the GoodsViewHolder stored as the view tag; only a freshly
            // inflated row looks up its child views and sets their visibility, and those settings
            // carry over when the row is reused.
            if (convertView != null) {
                viewHolder = (GoodsViewHolder) convertView.getTag();
            } else {
                LayoutInflater converter = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = converter.inflate(R.layout.item_elv_child_test, null);
                viewHolder = new GoodsViewHolder(this);
                viewHolder.icon = convertView.findViewById(R.id.ivGoods);
                viewHolder.titleText = convertView.findViewById(R.id.tvItemChild);
                viewHolder.arrowIcon = convertView.findViewById(R.id.ivCheckGood);
                viewHolder.arrowIcon.setVisibility(View.GONE);
                viewHolder.priceText = convertView.findViewById(R.id.tvGoodsParam);
                viewHolder.priceText.setVisibility(View.VISIBLE);
                viewHolder.rightLayout = convertView.findViewById(R.id.ll_number_can_buy);
                viewHolder.rightLayout.setVisibility(View.GONE);
                viewHolder.leftLayout= convertView.findViewById(R.id.ll_remain_stock);
                viewHolder.leftLayout.setVisibility(View.GONE);
                viewHolder.scoreText = convertView.findViewById(R.id.tvPriceOld);
                viewHolder.scoreText.setVisibility(View.GONE);
                viewHolder.stockText = convertView.findViewById(R.id.tvPriceNew);
                viewHolder.countText = convertView.findViewById(R.id.tvNum);
                convertView.setTag(viewHolder);
            }
            // Each bind reads index position from goodsNames, goodsInfos, goodsPrices,
            // goodsScores, goodsImages and numbers.
            viewHolder.titleText.setText(goodsNames.get(position));
            viewHolder.priceText.setText(goodsInfos.get(position));
            // The price goes to scoreText with strike-through, but scoreText was set GONE when the
            // row was built, so the visible figure is the score in stockText.
            viewHolder.scoreText.setText(goodsPrices.get(position) + "元");
            viewHolder.scoreText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.stockText.setText(goodsScores.get(position) + "学分");
            // The quantity comes from numbers, which follows goodsIds order rather than the
            // display lists.
            viewHolder.countText.setText("X " + numbers.get(position));
            Glide.with(ConfirmOrderActivity.this).load(goodsImages.get(position))
                    .placeholder(R.drawable.image_hint)
                    .centerCrop().into(viewHolder.icon);
            return convertView;
        }
    }

    /**
     * 支付方式列表的适配器
     */
    private class PayMethodAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Always two payment rows, position 0 for Alipay and 1 for WeChat Pay; getItemId
            // returns the position, so the id equals the row index.
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so a new row is inflated on each call.
            LayoutInflater converter = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View payView = converter.inflate(R.layout.pay_list_item_layout, null);
            ImageView payIcon = payView.findViewById(R.id.pay_list_item_icon);
            TextView payTextView = payView.findViewById(R.id.pay_list_item_company);
            payTextView.setTextColor(Color.BLACK);
            if (position==0){
                payIcon.setImageResource(R.drawable.ssdk_oks_classic_alipay);
                payTextView.setText("支付宝支付");
            }
            if (1 == position) {
                payIcon.setImageResource(R.drawable.ssdk_oks_classic_wechat);
                payTextView.setText("微信支付");
            }
            return payView;
        }
    }


}
