/*
 * Drives the header image carousel on the holder's handler. Message 1 carries image paths, loads
 * them into the holder's bitmap cache and starts the cycle; message 2 shows one cached frame and
 * reschedules itself every second. The close button is wired to HeaderCloseClickListener and the
 * panel to HeaderImageClickListener. The holder's cache, image count, root view and handler are
 * state shared with those listeners.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.view.widget.ShadowLayoutBuilder;

import java.util.ArrayList;

class TopicHeaderImageHandler extends Handler {
    final TopicHeaderHolder holder;

    TopicHeaderImageHandler(TopicHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                updateCarousel(msg);
                break;
            case 2:
                // arg1 is the index of the frame to show now.
                int arg1 = msg.arg1;
                int arg2 = msg.arg2;
                ImageView imgShow = (ImageView) holder.rootView.findViewById(R.id.iv_tmh_show);

                int count = holder.bitmapCache.size();
                // An empty cache, or an index past the cache size, ends the cycle without
                // rescheduling.
                if (count == 0 || arg1 > count)
                    break;
                imgShow.setImageBitmap(holder.bitmapCache.get(arg1));
                // arg2 holds the image count less one; at 1 or more the cycle keeps going, and a
                // single frame is not repeated.
                if (arg2 >= 1) {
                    // The index wraps at the cache size: with three images it runs 0, 1, 2, 0 and
                    // so on.
                    arg1 += 1;
                    if (arg1 >= holder.bitmapCache.size()) {
                        arg1 = 0;
                    }
                    Message msgNext = holder.handler.obtainMessage(2);
                    msgNext.what = 2;
                    msgNext.arg1 = arg1;
                    msgNext.arg2 = arg2;
                    // Each frame stays for one second before the next message arrives.
                    holder.handler.sendMessageDelayed(msgNext, 1000l);
                }
                break;
        }
    }

    private void updateCarousel(Message msg) {
        ArrayList<CharSequence> listImages = msg.getData()
                .getCharSequenceArrayList(holder.picKey);

        // A null or empty list leaves the panel as it is.
        if (listImages != null && listImages.size() > 0) {
            holder.rootView.findViewById(R.id.ll_tmh_show).setVisibility(
                    View.VISIBLE);
            holder.rootView.findViewById(R.id.iv_tmh_close)
                    .setOnClickListener(new HeaderCloseClickListener(this));
            ImageView imgShow = (ImageView) holder.rootView
                    .findViewById(R.id.iv_tmh_show);
            // The first message starts at index 0 with arg2 set to the size minus one, for example
            // 2 for three images.
            Message msgHandler = holder.handler.obtainMessage(
                    2, 0,
                    listImages.size() - 1);

            // Pending frame messages are removed and the cache is cleared before the new images
            // load, so an older cycle cannot keep showing or indexing the previous set.
            holder.handler.removeMessages(2);
            holder.bitmapCache.clear();
            holder.imageCount = listImages.size();
            for (int i = 0; i < listImages.size(); i++) {
                // Each path is decoded to a bitmap 115 dp square, scaled by the holder's density;
                // the loading runs here on the handler's thread.
                holder.bitmapCache
                        .add(BitmapUtils.loadBitmap(listImages.get(i)
                                        .toString(),
                                (int) (115 * holder.density),
                                (int) (115 * holder.density)));
            }
            // Frame 0 is shown right away, and the first message, also for index 0, follows one
            // second later, so the first frame stays about two seconds in the first round.
            imgShow.setImageBitmap(holder.bitmapCache.get(0));
            holder.handler.sendMessageDelayed(msgHandler, 1000l);
            holder.rootView.findViewById(R.id.rl_tmh_show)
                    .setOnClickListener(new HeaderImageClickListener(this, listImages));
            View view = holder.rootView.findViewById(R.id.rl_tmh_show);
            // The panel gets a background with 4 dp rounded corners and a shadow colour, a 116 dp
            // height and full width.
            ShadowLayoutBuilder drawable = new ShadowLayoutBuilder();
            drawable.solidColor(view.getResources().getColor(R.color.iOS7_h0__district))
                    .strokeWidth(DisplayUtils.dpToPx(view.getContext(), 0))
                    .cornerRadius(DisplayUtils.dpToPx(view.getContext(), 4))
                    .cornerRadiusBottom(DisplayUtils.dpToPx(view.getContext(), 4))
                    .shadowColor(0x1fffffff)
                    .height(DisplayUtils.dpToPx(view.getContext(), 116))
                    .into(view)
                    .layoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(view
                            .getContext(), 116)));
        }

    }
}
