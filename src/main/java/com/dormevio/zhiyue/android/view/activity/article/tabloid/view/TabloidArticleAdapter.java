/*
 * Binds the articles of one or more tabloid issues to a single row layout and wires each row's
 * listeners. Binding shows an optional issue header and a year label decided by comparing with the
 * previous row, and sizes the cover from screen width. It also fills up to two vote buttons and a
 * hot-comment list. Listeners reach back through the package-visible fields: activity for toasts
 * and comment bars, tabloidHelper for opening articles, clickTime for tap throttling and
 * zhiyueModel for votes. JoinCountUpdater raises an article's and its issue's counts and copies
 * the issue count to every row of that issue and to the host header.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemVoteOption;

import java.util.List;

/**
 * 小报文章列表适配器
 */

public class TabloidArticleAdapter extends cn.bingoogolapple.a.a.m<TabloidItemArticleBean> {

    /**
     * The host screen; listeners test it against TabloidListActivity and
     * TabloidEarlyArticlesActivity to reach their comment bars and header views.
     */
    Activity activity;
    ArticleActionHelper tabloidHelper;
    /**
     * The time in ms of the last row tap seen by ArticleItemClickListener. It starts at 0, so the
     * first tap always passes the 2500 ms check.
     */
    long clickTime;

    /**
     * Supplies the current user for avatars and menus and sends votes for the vote listeners.
     */
    ZhiyueModel zhiyueModel;

    /**
     * 构造函数
     *
     * @param activity     活动
     * @param recyclerView 循环视图
     */
    /** The next tabloid's articles go below the rows already shown. */
    void appendItems(List<TabloidItemArticleBean> items) {
        addMoreData(items);
    }

    /** The "load earlier issues" footer row. */
    FooterHolder getFooterViewHolder() {
        // Each call returns a new holder, which keeps no state of its own.
        return new FooterHolder();
    }

    /**
     * Static, so it holds no reference to the adapter or its activity.
     */
    static class FooterHolder {
        /** The footer leaves its loading state: its load button can be tapped again. */
        void bindFooter(View footer) {
            // A null footer, or one without the load button, is silently ignored.
            View button = footer == null ? null : footer.findViewById(R.id.btn_load_early);
            if (button != null) {
                button.setEnabled(true);
                button.setClickable(true);
            }
        }
    }

    TabloidArticleAdapter(Activity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
        // Built on the host activity; ArticleItemClickListener uses it to open an article by
        // tabloid item id and article id.
        tabloidHelper = new ArticleActionHelper(activity);
        // Taken from the application singleton, so all rows share the same user and vote sender.
        zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * 获得item viewtype
     *
     * @param position 位置
     * @return item类型
     */
    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, and the value is a layout resource id that e inflates
        // directly.
        return R.layout.item_rv_paper_list;
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p viewHolder, int position) {
        super.a(viewHolder, position);
    }

    /**
     * 获取viewholder
     *
     * @param parent    父亲
     * @param viewType  viewtype
     * @return viewholder
     */
    @Override
    protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
        // viewType is used as the layout id to inflate, which is why getItemViewType returns one.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new TabloidArticleViewHolder(this, view);
    }

    /**
     * 填充数据
     *
     * @param viewHolder viewholder实体
     * @param position   位置
     * @param bean       数据实体
     */
    @Override
    protected void a(cn.bingoogolapple.a.a.p viewHolder, int position, TabloidItemArticleBean bean) {
        // A null bean leaves the recycled row exactly as it was.
        if (bean != null) {
            //设置数据
            final TabloidArticleViewHolder holder = (TabloidArticleViewHolder) viewHolder.jD();
            holder.titleText.setText(bean.getTitle());
            // The cover width is DisplayUtils.width less 30dp, matching the two 15dp side margins
            // below. The height keeps a 690:234 ratio using integer division. Example: when dp2px
            // gives 90 for 30dp, a width of 1080 becomes 990 wide and 990 * 234 / 690 = 335 high.
            int width = DisplayUtils.width - DisplayUtils.dp2px(activity, 30.0F);
            int height = width * 234 / 690;
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(width, height);
            //封面图边距
            relativeParams.setMargins(DisplayUtils.dp2px(activity, 15.0F), DisplayUtils.dp2px(activity, 15.0F),
                    DisplayUtils.dp2px(activity, 15.0F), 0);
            holder.headImage.setLayoutParams(relativeParams);
            // 设置文章封面
            ImageLoader.getInstance().displayImage(bean.getHeadImage(), holder.headImage);
            // 设置用户头像
            ImageLoader.getInstance().displayAvatar(zhiyueModel.getUser().getAvatar(), holder.avatarImage);
            // 设置参与人数
            holder.joinCountText.setText(bean.getCount() + "人参与");

            //点击评论
            holder.commentButton.setOnClickListener(new CommentButtonClickListener(TabloidArticleAdapter.this, bean, holder));

            //点击item
            holder.itemLayout.setOnClickListener(new ArticleItemClickListener(TabloidArticleAdapter.this, bean, position));

            //日期
            if (bean.isShowDate()) {
                // The issue header appears only on rows flagged to show the date, with the issue's
                // date, title and join-count text. The year check below runs afterwards and may
                // hide the divider again.
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.dateDivider.setVisibility(View.VISIBLE);
                holder.tabloidDateText.setText(bean.getTabloidDate());
                holder.tabloidTitleText.setText(bean.getTabloidTitle());
                holder.tabloidJoinCountText.setText(bean.getTabloidJoinCount());
            } else {
                holder.headerLayout.setVisibility(View.GONE);
            }

            //年份
            if (position > 0) {
                // A year label appears when this row's tabloid year differs from the previous
                // row's, and the first row never shows one. Example: rows in year A then year B
                // show the label on the first B row only.
                TabloidItemArticleBean beforeBean = getItem(position - 1);
                if (beforeBean != null) {
                    if (!StringUtils.equals(beforeBean.getTabloidYear(), bean.getTabloidYear())) {
                        holder.yearLayout.setVisibility(View.VISIBLE);
                        // This overrides the date branch above, so a row that starts a new year
                        // shows the year label instead of the date divider.
                        holder.dateDivider.setVisibility(View.GONE);
                        holder.yearText.setText(bean.getTabloidYear());
                    } else {
                        holder.yearLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.yearLayout.setVisibility(View.GONE);
            }

            //投票模块
            if (bean.getVote() != null && bean.getVote().getOptions() != null &&
                    bean.getVote().getOptions().size() > 0) {
                holder.voteLayout.setVisibility(View.VISIBLE);
                List<TabloidItemVoteOption> options = bean.getVote().getOptions();
                // Only the first two options are shown. The first option reads options.get(1) when
                // a second entry exists, and null otherwise. Each button's listener
                // holds the other option, so a vote on either one blocks the other.
                for (int i = 0; i < options.size(); i++) {
                    TabloidItemVoteOption option = options.get(i);
                    if (i == 0 && option != null) {
                        // Null when the poll has only one option; VoteOptionClickListener checks
                        // for that before reading it.
                        final TabloidItemVoteOption nextOption = options.size() > i + 1 ? options.get((i + 1)) : null;
                        //投过票没
                        holder.firstOptionButton.setText(option.getText());
                        holder.firstOptionCountText.setText(option.getCount() + "人");
                        // Voted options use shape_c_4 on both buttons, while unvoted first and
                        // second options get different drawables.
                        if (option.isVoted()) {
                            holder.firstOptionButton.setBackgroundResource(R.drawable.shape_c_4);
                        } else {
                            holder.firstOptionButton.setBackgroundResource(R.drawable.shape_2dd4ae_4);
                        }
                        //投票
                        holder.firstOptionButton.setOnClickListener(new VoteOptionClickListener(TabloidArticleAdapter.this, option, nextOption, holder));
                    } else if (i == 1 && option != null) {
                        holder.secondOptionButton.setText(option.getText());
                        holder.secondOptionCountText.setText(option.getCount() + "人");
                        // The poll's first option, handed to the second button's listener so a
                        // vote on it blocks this button.
                        final TabloidItemVoteOption lastOption = options.get((i - 1));
                        //投过票没
                        if (option.isVoted()) {
                            holder.secondOptionButton.setBackgroundResource(R.drawable.shape_c_4);
                        } else {
                            holder.secondOptionButton.setBackgroundResource(R.drawable.shape_f0_4);
                        }
                        //投票
                        holder.secondOptionButton.setOnClickListener(new SecondVoteOptionClickListener(TabloidArticleAdapter.this, option, lastOption, holder));
                    }
                }
            } else {
                holder.voteLayout.setVisibility(View.GONE);
            }

            //热门评论
            if (bean.getHotComments() != null && bean.getHotComments().size() > 0) {
                holder.hotCommentList.setVisibility(View.VISIBLE);
                List<CommentBvo> list = bean.getHotComments();

                int firstLike = 0;
                int secondLike = 0;
                int thirdLike = 0;

                // The total likes of the hot comments. Lists of one to three entries are summed,
                // so 5, 3 and 2 give 10, and any other size leaves the total at 0.
                if (list.size() == 1) { //只有一个热门评论
                    firstLike = list.get(0).getLikes();
                } else if (list.size() == 2) { //刚好两个热门评论
                    firstLike = list.get(0).getLikes();
                    secondLike = list.get(1).getLikes();
                } else if (list.size() == 3) { //刚好三个热门评论
                    firstLike = list.get(0).getLikes();
                    secondLike = list.get(1).getLikes();
                    thirdLike = list.get(2).getLikes();
                }

                int commentLike = firstLike + secondLike + thirdLike;
                // A new HotCommentAdapter is created on every bind, with the list, the item id,
                // the like total and the row position.
                HotCommentAdapter commentAdapter = new HotCommentAdapter(activity, list, bean.getTabloidItemId(), commentLike, position);
                holder.hotCommentList.setAdapter(commentAdapter);
            } else {
                holder.hotCommentList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 参与计数更新器
     */
    public class JoinCountUpdater {
        /**
         * The row's join-count label that incrementJoinCount repaints.
         */
        TextView joinCountView;
        TabloidItemArticleBean item;

        public JoinCountUpdater(TextView joinCountView, TabloidItemArticleBean item) {
            this.joinCountView = joinCountView;
            this.item = item;
        }

        /**
         * 加一个参与数
         */
        public void incrementJoinCount() {
            // The article count and the issue count each rise by one, then the issue text is
            // rebuilt from the new issue count. Example: article 7 and issue 41 become 8 and 42,
            // giving 42个人参加了 and 8人参与.
            item.setCount(item.getCount() + 1);
            item.getTabloidBean().setCount(item.getTabloidBean().getCount() + 1);
            item.setTabloidJoinCount(item.getTabloidBean().getCount() + "个人参加了");
            joinCountView.setText(item.getCount() + "人参与");

            // 更新上级元素， 如果 tabloidBean 状态改变，那么使用它更新上级元素的状态信息
            String activityTabloidDate = "";
            String activityTabloidTitle = "";
            // The host header's date and title are read and trimmed so its count changes only
            // while it is showing this item's issue. For any other activity both strings stay
            // empty.
            if ((activity instanceof TabloidListActivity)) {
                activityTabloidDate = ((TabloidListActivity) activity).dateText.getText().toString().trim();
                activityTabloidTitle = ((TabloidListActivity) activity).titleText.getText().toString().trim();
            }
            if ((activity instanceof TabloidEarlyArticlesActivity)) {
                activityTabloidDate = ((TabloidEarlyArticlesActivity) activity).dateView.getText().toString().trim();
                activityTabloidTitle = ((TabloidEarlyArticlesActivity) activity).paperTitleView.getText().toString().trim();
            }
            // Both checks repeat the activity type, so the empty strings from any other host never
            // update a header.
            if ((activity instanceof TabloidListActivity) &&
                    StringUtils.equals(activityTabloidDate, item.getTabloidDate()) &&
                    StringUtils.equals(activityTabloidTitle, item.getTabloidTitle())) {
                ((TabloidListActivity) activity).joinCountText.setText(item.getTabloidBean().getCount() + "个人参加了");
            }
            if ((activity instanceof TabloidEarlyArticlesActivity) &&
                    StringUtils.equals(activityTabloidDate, item.getTabloidDate()) &&
                    StringUtils.equals(activityTabloidTitle, item.getTabloidTitle())) {
                ((TabloidEarlyArticlesActivity) activity).joinCountView.setText(item.getTabloidBean().getCount() + "个人参加了");
            }

            // 更新此tabloid的其它文章的参与信息
            for (TabloidItemArticleBean tabloidItemArticleBean : getData()) {
                // Rows are matched to the issue by equal date and title. Only their stored
                // join-count text is changed, and the header shows it the next time the row is
                // bound, because no view is refreshed here.
                if (StringUtils.equals(item.getTabloidDate(), tabloidItemArticleBean.getTabloidDate()) &&
                        StringUtils.equals(item.getTabloidTitle(), tabloidItemArticleBean.getTabloidTitle())) {
                    tabloidItemArticleBean.setTabloidJoinCount(item.getTabloidBean().getCount() + "个人参加了");
                }
            }
        }
    }

}
