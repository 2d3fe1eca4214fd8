/*
 * Renders a custom chat message as a bubble holding a title and an underlined link. newView
 * inflates the layout and stores its three child views in a ViewHolder set as the view's tag, and
 * bindView reads that tag back, so it expects views made by newView. Binding picks the bubble side
 * from the message direction and parses the message's extra JSON. It shows the content only when
 * the type is "1" and hides the bubble otherwise. getContentSummary supplies the message's plain
 * content text.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = Customize2Message.class)
public class Customize2MessageItemProvider extends IContainerItemProvider.MessageProvider<Customize2Message> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_2_message, null);
        ViewHolder holder = new ViewHolder();
        holder.ll_ic2m_message = (LinearLayout) view.findViewById(R.id.ll_ic2m_message);
        holder.tv_ic2m_title = (TextView) view.findViewById(R.id.tv_ic2m_title);
        holder.tv_ic2m_link = (TextView) view.findViewById(R.id.tv_ic2m_link);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, final Customize2Message customize2Message, UIMessage uiMessage) {

        // Views without a tag did not come from newView and have no holder to fill, so they are
        // left untouched.
        if (customize2Message == null || view == null || view.getTag() == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // Both branches set a background, so a view bound again for a message of the other
        // direction does not keep the old bubble.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            //发送消息
            holder.ll_ic2m_message.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            //接收消息
            holder.ll_ic2m_message.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        String text = customize2Message.getExtra();
        if (StringUtils.isNotBlank(text)) {
            Customize2MessageExtraMeta extraMeta = null;
            // Malformed JSON is swallowed and leaves extraMeta null, which falls through to hiding
            // the bubble below.
            try {
                extraMeta = JsonHelper.parseObject(text, Customize2MessageExtraMeta.class);
            } catch (Exception ignore) {
            }

            // Only type "1" is shown; an extra such as {"type":"2"} hides the bubble.
            if (extraMeta != null && StringUtils.equals(extraMeta.getType(), "1")) {
                final Customize2MessageExtraMeta finalExtraMeta = extraMeta;
                holder.ll_ic2m_message.setVisibility(View.VISIBLE);
                holder.tv_ic2m_title.setText(extraMeta.getWord());
                holder.tv_ic2m_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.tv_ic2m_link.setText(extraMeta.getLinkword());
                // Tapping the link opens SimpleBorwser with the word as its title and linkurl as
                // its target; the listener is set again on each visible bind, so it points at the
                // message currently bound.
                holder.tv_ic2m_link.setOnClickListener((v) -> {
                    SimpleBorwser.start(v.getContext(), finalExtraMeta.getWord(), finalExtraMeta.getLinkurl());
                });
            } else {
                holder.ll_ic2m_message.setVisibility(View.GONE);
            }
        } else {
            holder.ll_ic2m_message.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getContentSummary(Customize2Message customize2Message) {
        String content = customize2Message.getContent();
        // A null content becomes an empty summary rather than being passed to SpannableString.
        return new SpannableString(content == null ? "" : content);
    }

    @Override
    public void onItemClick(View view, int position, Customize2Message customize2Message, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int position, Customize2Message customize2Message, UIMessage uiMessage) {

    }

    /**
     * Caches the views looked up in newView so bindView need not search the layout again.
     */
    class ViewHolder {
        LinearLayout ll_ic2m_message;
        TextView tv_ic2m_title;
        TextView tv_ic2m_link;

    }

}
