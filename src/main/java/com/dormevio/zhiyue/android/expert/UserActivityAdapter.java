/*
 * List adapter for a user's profile feed that puts a header view from UserProfileHeader at
 * position 0 and one row per feed item after it. getItemViewType maps each item's type string to a
 * row type, and createViewHolder inflates the matching layout and attaches a binder as the view
 * tag. getView reuses a recycled view only when its tag fits the row type, then calls init and
 * bind on the binder. setData refills the data list in place.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.UserProfileHeader;

import java.util.List;

public class UserActivityAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final UserProfileHeader listener;
    List<MixFeedItemBvo> data;
    Context context;
    User user;

    public UserActivityAdapter(Context ctx, List<MixFeedItemBvo> datas, UserProfileHeader listener, User user) {
        this.context = ctx;
        this.data = datas;
        this.user = user;
        inflater = LayoutInflater.from(ctx);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One extra row is counted for the header, so a null list still gives a count of 1, and
        // three items give 4.
        return data != null ? data.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions are shifted by one for the header: position 0 returns null, and position 3
        // returns data item 2.
        return data != null && position > 0 ? data.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        // Every position other than 0 requires a non-null list, and a null item falls through to
        // type -1.
        MixFeedItemBvo feedItem = data.get(position - 1);
        //根据类型分发
        final String type = (feedItem == null ? null : feedItem.getType());
        // The mapping is article 1, comment 2, subjectArticle 3, agree 4, agreeComment 5 and
        // anything else -1. The value -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list
        // does not recycle those rows.
        return (StringUtils.equals(type, "article") ? 1
                : StringUtils.equals(type, "comment") ? 2
                : StringUtils.equals(type, "agree") ? 4
                : StringUtils.equals(type, "subjectArticle") ? 3
                : StringUtils.equals(type, "agreeComment") ? 5 : -1);
    }

    @Override
    public int getViewTypeCount() {
        // The count must cover every non-negative type returned, 0 to 5 here, and 7 does.
        return 7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rlt = null;
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            rlt = listener.getHeaderView();
        } else {
            // A recycled view is reused only when its tag is the binder class for this type. Views
            // for unknown types have no tag, so they are inflated again every time.
            boolean toCreate = convertView == null || convertView.getTag() == null || !matchesViewType(convertView.getTag(), viewType);
            rlt = toCreate ? createViewHolder(viewType) : convertView;

            // The invalid-item layout has no tag, so such rows are returned without binding.
            MixFeedItemBinder holder = (MixFeedItemBinder) rlt.getTag();
            if (null != holder) {
                final MixFeedItemBvo bvo = data.get(position - 1);
                // Each item is marked with its index in the data list and the profile source
                // before the binder sees it; for example, position 3 records index 2.
                bvo.setPostion(position - 1);
                bvo.setFrom("profile");
                bvo.isFromProfile =true;
                holder.init(context, user);
                holder.bind(context, bvo, user);
            }
        }
        return rlt;
    }

    private View createViewHolder(int viewType) {
        View rlt = null;
        switch (viewType) {
            case 1: {
                rlt = inflater.inflate(R.layout.layout_item_list_posts, null);
                PostsViewHolder holder = new PostsViewHolder(rlt);
                rlt.setTag(holder);
                break;
            }
            case 2: {
                rlt = inflater.inflate(R.layout.layout_item_list_comment, null);
                CommentItemHolder holder = new CommentItemHolder(rlt);
                rlt.setTag(holder);
                break;
            }
            case 3: {
                rlt = inflater.inflate(R.layout.layout_item_list_subject, null);
                FeedArticleHolder holder = new FeedArticleHolder(rlt);
                rlt.setTag(holder);
                break;
            }
            case 4: {
                rlt = inflater.inflate(R.layout.layout_item_list_comment, null);
                AgreeHolder holder = new AgreeHolder(rlt);
                rlt.setTag(holder);
                break;
            }
            case 5: {
                rlt = inflater.inflate(R.layout.layout_item_list_comment, null);
                CommentAgreeHolder holder = new CommentAgreeHolder(rlt);
                rlt.setTag(holder);
                break;
            }
            case -1: {
                rlt = inflater.inflate(R.layout.feed_item_invalid, null);
                break;
            }
        }
        return rlt;
    }

    private boolean matchesViewType(Object tag, int viewType) {
        return (viewType == 1 && tag instanceof PostsViewHolder) ||
                (viewType == 4 && tag instanceof AgreeHolder) ||
                (viewType == 2 && tag instanceof CommentItemHolder)
                || (viewType == 3 && tag instanceof FeedArticleHolder)
                || (viewType == 5 && tag instanceof CommentAgreeHolder);
    }

    public void setData(List<MixFeedItemBvo> datas) {
        if (datas != null) {
            // The list given to the constructor is cleared and refilled rather than replaced, so
            // it must be mutable. A null argument leaves both the data and the views unchanged.
            this.data.clear();
            this.data.addAll(datas);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        JZVideoPlayer.kR();
        super.notifyDataSetChanged();
    }
}
