/*
 * Shows items in one of three row layouts chosen by item type. The constructor pairs type codes 1,
 * 2 and 3 with the single small, three-picture and single big recommend layouts through calls to
 * a. convert then branches on the holder's view type. Each branch passes the title and a read
 * count to helper.a and loads images with Glide from Dict.WebUrl plus the stored path.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.TopArticle;

import java.util.List;

public class ColumnItemAdapter extends BaseMultiItemQuickAdapter<TopArticle.ListBean,BaseViewHolder> {

    private Context context;

    public ColumnItemAdapter(Context context,List<TopArticle.ListBean> data) {
        super(data);
        // These codes must match the types the items report, because convert switches on the same
        // numbers 1, 2 and 3.
        a(1, R.layout.single_small_recommend);//对应不同的item布局
        a(2, R.layout.three_small_recommend);
        a(3,R.layout.single_big_recommend);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TopArticle.ListBean item) {
        String thumUrl = item.getTitlePic();
        switch (helper.getItemViewType()) {
            case 1:
                helper.a(R.id.single_small_title, item.getTitle());
                // The browse count is joined with the "阅读" suffix, so 25 becomes "25阅读".
                helper.a(R.id.single_small_read_number,item.getBrowseCount()+"阅读");
                Glide
                        .with(context)
                        .load(Dict.WebUrl+thumUrl)
                        .placeholder(R.drawable.image_hint)
                        .centerCrop()
                        .into((ImageView) helper.a(R.id.title_pic));
                break;
            case 2:
                // For type 2, titlePic holds comma-separated paths, so "a.jpg,b.jpg,c.jpg" fills
                // pics[0] to pics[2]. A value with fewer than three entries makes pics[1] or
                // pics[2] throw ArrayIndexOutOfBoundsException.
                String [] pics = thumUrl.split(",");//将逗号分隔的多个图片链接给拆分出来
                helper.a(R.id.three_pic_title, item.getTitle());
                helper.a(R.id.three_pic_read_number,item.getBrowseCount()+"阅读");
                Glide
                        .with(context)
                        .load(Dict.WebUrl+pics[0])
                        .placeholder(R.drawable.image_hint)
                        .centerCrop()
                        .into((ImageView) helper.a(R.id.three_pic_one));
                Glide
                        .with(context)
                        .load(Dict.WebUrl+pics[1])
                        .placeholder(R.drawable.image_hint)
                        .centerCrop()
                        .into((ImageView) helper.a(R.id.three_pic_two));
                Glide
                        .with(context)
                        .load(Dict.WebUrl+pics[2])
                        .placeholder(R.drawable.image_hint)
                        .centerCrop()
                        .into((ImageView) helper.a(R.id.three_pic_three));
                break;
            case 3:
                helper.a(R.id.single_big_title,item.getTitle());
                helper.a(R.id.single_big_read_number,item.getBrowseCount()+"阅读");
                // This branch uses the image_holder placeholder rather than image_hint. It needs
                // no break because it is the last case, and a type outside 1 to 3 binds nothing.
                Glide
                        .with(context)
                        .load(Dict.WebUrl+thumUrl)
                        .placeholder(R.drawable.image_holder)
                        .centerCrop()
                        .into((ImageView) helper.a(R.id.title_pic));
        }

    }
}
