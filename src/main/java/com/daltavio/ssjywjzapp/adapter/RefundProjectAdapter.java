/*
 * Binds refund projects to cards with a banner image sized from the screen width, the project
 * uuid, the goods name, a participant label and the deadline.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.RefundProject;

import java.util.List;

public class RefundProjectAdapter extends BaseQuickAdapter<RefundProject, BaseViewHolder> {

    private Context context;

    public RefundProjectAdapter(Context context, List<RefundProject> data) {
        super(R.layout.refund_project_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundProject item) {
        // The layout params are read from and applied to project_title_pic, and
        // must be FrameLayout params or the cast throws.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) helper.getView(R.id.project_title_pic).getLayoutParams();
        // The height is 42.4% of the screen width, truncated to an int. At 1080px, 1080 × 0.424 =
        // 457.92, which becomes 457px. Only the height is changed.
        p.height = (int) (ScreenUtils.getScreenWidth() * 0.424);
        helper.getView(R.id.project_title_pic).setLayoutParams(p);

        helper.setText(R.id.project_uuid, item.getUuid());
        helper.setText(R.id.project_name, item.getGoods_name());
        // Every row shows the same fixed label here rather than a value from the item.
        helper.setText(R.id.participant_name, "参与者姓名");
        helper.setText(R.id.refund_deadline, item.getEnd());
    }
}
