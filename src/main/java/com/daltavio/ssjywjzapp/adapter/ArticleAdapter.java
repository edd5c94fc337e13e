/*
 * Renders Article items in three layouts chosen by item type: 1 is one small image, 2 is one big
 * image, and 3 is three small images. Each bind sizes the images from a content width of the
 * screen minus two margin_15 gaps. It then sets the title and a read-count label and loads
 * pictures taken from the comma-separated title_pic string. A badge is shown only when is_need_buy
 * is 1 and is_vip_need_buy is 0.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.Article;

import java.util.List;

public class ArticleAdapter extends BaseMultiItemQuickAdapter<Article, BaseViewHolder> {

    private Context context;
    /**
     * The keys 1, 2 and 3 registered here are the same values convert switches on; each Article's
     * item type picks which of the three layouts is inflated.
     */
    public ArticleAdapter(Context context, List<Article> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.one_small_image_article_item);
        addItemType(2, R.layout.one_big_image_article_item);
        addItemType(3, R.layout.three_small_image_article_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        // Content width is the screen width minus margin_15 on both sides. For example, a 1080 px
        // screen with a 45 px margin gives 1080 - 90 = 990.
        int layoutWidth = (int) (ScreenUtils.getScreenWidth() - this.context.getResources().getDimension(R.dimen.margin_15) * 2);

        String title_pic = item.getTitle_pic();
        int is_need_buy = item.getIs_need_buy();
        int is_vip_need_buy = item.getIs_vip_need_buy();
        // title_pic must be non-null. Types 1 and 2 read only pics[0], but type 3 reads pics[0]
        // through pics[2], so a type 3 article needs at least three comma-separated paths or
        // indexing throws ArrayIndexOutOfBoundsException.
        String[] pics = title_pic.split(",");

        // There is no default branch, so a type other than 1, 2 or 3 gets no text, image or badge
        // bound.
        switch (helper.getItemViewType()){
            case 1:{
                //modify small icon height
                FrameLayout.LayoutParams smallImagelp = (FrameLayout.LayoutParams) helper.getView(R.id.small_image).getLayoutParams();
                // The image takes a third of the content width, with height 0.624 of that width.
                // With 990 this gives 330 by (int)205.92 = 205.
                smallImagelp.width = (int)(layoutWidth/3);
                smallImagelp.height = (int)(smallImagelp.width * 0.624);
                helper.getView(R.id.small_image).setLayoutParams(smallImagelp);
                helper.setText(R.id.small_title, item.getTitle());
                helper.setText(R.id.small_read_number, item.getBrowse_number()+"次阅读");

                // The path is appended directly to the host prefix with no separator added.
                Glide.with(this.context).load("https://www.lessons.example" + pics[0]).into((ImageView) helper.getView(R.id.small_image));

                // The badge is visible only for is_need_buy 1 together with is_vip_need_buy 0;
                // every other combination hides it, so recycled rows are always reset.
                if( is_need_buy == 1 && is_vip_need_buy == 0){
                    helper.getView(R.id.is_small_vip_show).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.is_small_vip_show).setVisibility(View.GONE);
                }

            }
            break;
            case 2:{


                FrameLayout.LayoutParams bigImagelp = (FrameLayout.LayoutParams) helper.getView(R.id.big_image).getLayoutParams();
                bigImagelp.width = (int)layoutWidth;
                // The big image spans the full content width. For example, 990 gives a height of
                // (int)(990 * 0.496) = 491.
                bigImagelp.height = (int)(layoutWidth * 0.496);
                helper.getView(R.id.big_image).setLayoutParams(bigImagelp);
                helper.setText(R.id.big_title, item.getTitle());
                helper.setText(R.id.big_read_number, item.getBrowse_number()+"次阅读");


                Glide.with(this.context).load("https://www.lessons.example" + pics[0]).into((ImageView) helper.getView(R.id.big_image));
                if(is_need_buy == 1 && is_vip_need_buy == 0){
                    helper.getView(R.id.is_big_vip_show).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.is_big_vip_show).setVisibility(View.GONE);
                }

            }
            break;
            case 3:{

                FrameLayout.LayoutParams smallImagelp1 = (FrameLayout.LayoutParams) helper.getView(R.id.small_image1).getLayoutParams();
                // Only the first image subtracts margin_8 before dividing by three. If margin_8
                // were 24 px, it would be (990 - 24) / 3 = 322 wide and 200 high, while images 2
                // and 3 get 990 / 3 = 330 wide and 205 high.
                smallImagelp1.width = (int)((layoutWidth - this.context.getResources().getDimension(R.dimen.margin_8) )/3.0f);
                smallImagelp1.height = (int)(smallImagelp1.width * 0.624);
                FrameLayout.LayoutParams smallImagelp2 = (FrameLayout.LayoutParams) helper.getView(R.id.small_image2).getLayoutParams();
                smallImagelp2.width = (int) (layoutWidth / 3);
                smallImagelp2.height = (int)(smallImagelp2.width * 0.624);
                FrameLayout.LayoutParams smallImagelp3 = (FrameLayout.LayoutParams) helper.getView(R.id.small_image3).getLayoutParams();
                smallImagelp3.width = (int) (layoutWidth / 3);
                smallImagelp3.height = (int)(smallImagelp3.width * 0.624);
                // The params are applied only after all three sizes are computed.
                helper.getView(R.id.small_image1).setLayoutParams(smallImagelp1);
                helper.getView(R.id.small_image2).setLayoutParams(smallImagelp2);
                helper.getView(R.id.small_image3).setLayoutParams(smallImagelp3);
                helper.setText(R.id.small_three_title, item.getTitle());
                helper.setText(R.id.small_three_read_number, item.getBrowse_number()+"次阅读");

                Glide.with(this.context).load("https://www.lessons.example" + pics[0]).into((ImageView) helper.getView(R.id.small_image1));
                Glide.with(this.context).load("https://www.lessons.example" + pics[1]).into((ImageView) helper.getView(R.id.small_image2));
                Glide.with(this.context).load("https://www.lessons.example" + pics[2]).into((ImageView) helper.getView(R.id.small_image3));

                // The same badge rule as the other two layouts, applied to the three-image badge
                // view.
                if( is_need_buy == 1 && is_vip_need_buy == 0){
                    helper.getView(R.id.is_three_vip_show).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.is_three_vip_show).setVisibility(View.GONE);
                }
            }
            break;
        }

    }
}
