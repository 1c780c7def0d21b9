/*
 * Binds a text post row: it formats addTime as "today" or a day-and-month label, renders the
 * content with emoji and highlight spans, and posts a TopicClickEvent to EventBus when the row or
 * the text is tapped. Subclasses call bind first and then add or change views.
 */
package com.lordavo.mobile.modules.publish.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.publish.bean.PublishBean;

import emoji.EmojiData;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import richtext.SpanUtils;

import event.TopicClickEvent;

public class OnlyTextViewHolder extends BasePostViewHolder {

    /**
     * One Calendar is reused per holder for both the post time and the current time, so reads must
     * finish before it is reset.
     */
    public Calendar calendar;

    /**
     * Both views are optional and may be null if the layout lacks them; bind uses them without a
     * check.
     */
    @Nullable
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @Nullable
    @BindView(R.id.tv_publish_content)
    public TextView tvContent;

    public OnlyTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        calendar = Calendar.getInstance();
    }

    /**
     * The click listeners capture this bean, and each bind replaces them, so a recycled holder
     * posts the newest bean's topicSn.
     */
    public void bind(final PublishBean bean) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicClickEvent topicInnerUrlEvent = new TopicClickEvent(bean.topicSn, getAdapterPosition());
                EventBus.getDefault().post(topicInnerUrlEvent);
            }
        });
        // Only a non-empty, all-digit addTime is parsed; otherwise tvDate is not touched. A digit
        // string too large for a long makes parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(bean.addTime) && TextUtils.isDigitsOnly(bean.addTime)) {
            calendar.setTimeInMillis(Long.parseLong(bean.addTime));
            int publishYear = calendar.get(Calendar.YEAR);
            int publishMonth = calendar.get(Calendar.MONTH);
            int publishDay = calendar.get(Calendar.DAY_OF_MONTH);

            // Publish fields are copied out above before the shared calendar is overwritten with
            // now.
            calendar.setTimeInMillis(System.currentTimeMillis());
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            // Year, month and day are compared in the calendar's default time zone, so only a
            // same-calendar-day post shows "today".
            if (publishYear == currentYear
                && publishMonth == currentMonth
                && publishDay == currentDay)
            {
                // 日期为今天
                tvDate.setText(R.string.today);
            } else {
                // MONTH is zero-based, hence +1; days below 10 get a leading zero, e.g. 5 March
                // becomes the arguments "05" and "3".
                String date = itemView.getResources().getString(R.string.my_post_list_publish_date,
                        String.valueOf(publishDay < 10 ? "0"+publishDay : publishDay),
                        String.valueOf(publishMonth+1));
                SpannableString spannableString = new SpannableString(date);
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, 0,itemView.getResources().getDimensionPixelSize(R.dimen.sp_12) , null, null);
                // The span covers every character from index 2 on, drawing them at the sp_12 pixel
                // size while the first two keep the view's size.
                spannableString.setSpan(textAppearanceSpan, 2, date.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDate.setText(spannableString);
            }
        }
        // The content is replaced on every bind, with highlight color from SpanUtils; the true
        // flag is passed through to emojify.
        tvContent.setText(EmojiData.emojify(itemView.getContext(), bean.content, SpanUtils.getHighlightColor(itemView.getContext()), true));
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicClickEvent topicInnerUrlEvent = new TopicClickEvent(bean.topicSn, getAdapterPosition());
                EventBus.getDefault().post(topicInnerUrlEvent);
            }
        });
    }
}
