/*
 * Renders the chat's messages in a RecyclerView, newest at index 0, and scrolls to position 0
 * after whole-list refreshes. Each message's getSource value is both its view type and its binding
 * branch: 0 is system text, 2 the user's own message, Integer.MIN_VALUE a questionnaire with an
 * embedded IMQuestionAdapter, and any other value the other side's text and images. setMessages
 * and appendMessages post their work to the main thread through IMSdk.postMain; addMessage and
 * setSendTypeById change the list on the caller's thread. Images load through Glide, and each
 * loaded bitmap is stored back on its MessagesBean.
 */
package com.im.sdk.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.bean.AttachmentBean;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.QuestionBean;
import com.im.sdk.bean.website.QuestionnaireBean;
import com.im.sdk.intf.OnImMainListener;
import com.ralravo.layoutmanager.CustomLinearLayoutManager;
import com.im.sdk.utils.IMUtils;
import com.im.sdk.utils.SimplePaddingDecoration;
import com.ralravo.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class IMMessageAdapter extends RecyclerView.Adapter {
    /**
     * 12-hour clock with no AM/PM marker: 3:05 PM prints as "Info at 03:05, " followed by the
     * English month abbreviation and the two-digit day.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("'Info at' hh:mm',' MMM dd", Locale.ENGLISH);
    private LayoutInflater inflater;
    private Activity activity;
    private OnImItemViewClickListener itemViewClickListener;
    /**
     * volatile covers only the reference swaps done by setMessages, not changes inside the list.
     * setMessages stores the caller's list itself, not a copy.
     */
    public volatile List<MessagesBean> messages = new ArrayList<>();
    /**
     * Holds the adapter from the most recent questionnaire row that built one, so
     * setQuestionEnabled reaches only that questionnaire.
     */
    private IMQuestionAdapter questionAdapter;
    /**
     * Set in onAttachedToRecyclerView; until then scrollToTop does nothing.
     */
    private RecyclerView recyclerView;

    private OnImMainListener mainListener;
    /**
     * Fixed picture box in pixels, 100dp wide by 140dp tall, converted for the screen density in
     * the constructor.
     */
    private int imageWidth;
    private int imageHeight;

    public interface OnImItemViewClickListener {
        void onPreviewImage(View view, MessagesBean data, int position);

        void onSendAgain(View view, MessagesBean data, int position);
    }

    public IMMessageAdapter(Activity activity) {
        this.activity = activity;
        imageHeight = ScreenUtils.dip2px(activity, 140f);
        imageWidth = ScreenUtils.dip2px(activity, 100f);
        inflater = LayoutInflater.from(activity);
    }

    public void setSendTypeById(String id) {
        setSendTypeById(id, false);
    }

    /**
     * Sets the send flag on the first message whose getMsgid equals id, then redraws only that
     * row. An unknown id changes nothing, and a null id throws because equals is called on it.
     */
    public void setSendTypeById(String id, boolean sendProcess) {
        List<MessagesBean> tempList = messages;
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            MessagesBean bean = tempList.get(i);
            if (id.equals(bean.getMsgid())) {
                bean.setSendType(sendProcess);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Replaces the whole list on the main thread and scrolls to the top. A null or empty list is
     * ignored, so this cannot clear the adapter.
     */
    public void setMessages(final List<MessagesBean> messages) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (messages != null && messages.size() > 0) {
                    IMMessageAdapter.this.messages = messages;
                    refreshList();
                }
            }
        });
    }

    /**
     * 添加消息
     *
     * @param bean
     */
    public void addMessage(MessagesBean bean) {
        // indexOfMessage also puts bean into the matching slot, so an update needs only a one-row
        // redraw. A new message goes to index 0 and gets a full refresh and a scroll to the top.
        int index = indexOfMessage(bean);
        if (index == -1) {
            messages.add(0, bean);
            refreshList();
        } else {
            // A notify call made while the RecyclerView is in layout can throw; the catch only
            // logs it, and the slot replacement done by indexOfMessage stays.
            try {
                notifyItemChanged(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Full redraw, then a jump to position 0, where the newest message sits.
     */
    public void refreshList() {
        try {
            notifyDataSetChanged();
            scrollToTop();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds older messages at the end on the main thread, without scrolling. Null or empty input is
     * ignored, and unlike addMessage there is no duplicate check.
     */
    public void appendMessages(final List<MessagesBean> messages) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (messages != null && messages.size() > 0) {
                        IMMessageAdapter.this.messages.addAll(messages);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing until a questionnaire row has been bound.
     */
    public void setQuestionEnabled(boolean enabled) {
        if (questionAdapter == null) {
            return;
        }
        questionAdapter.setAnswerEnabled(enabled);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which is the message's getSource value.
        return createMessageViewHolder(parent, viewType);
    }

    private class QuestionMessageViewHolder extends MyViewHolder {
        TextView timeView;
        ImageView iconView;
        TextView messageView;
        RecyclerView questionList;

        public QuestionMessageViewHolder(View v) {
            super(v);
            timeView = findView(R.id.tv_time);
            iconView = findView(R.id.iv_icon);
            messageView = findView(R.id.tv_message);
            questionList = findView(R.id.rcv_question_list);
        }
    }

    /**
     * 自己发的信息
     */
    class MyChatViewHolder extends MyViewHolder {
        ProgressBar progressBar;
        TextView timeView;
        ImageView sendAgainView;
        ImageView iconView;
        TextView messageView;
        ImageView picView;
        View bubbleView;

        public MyChatViewHolder(View v) {
            super(v);
            progressBar = findView(R.id.progress);
            timeView = findView(R.id.tv_time);
            sendAgainView = findView(R.id.tvSendAgain);
            iconView = findView(R.id.ivIcon);
            messageView = findView(R.id.tvMessage);
            picView = findView(R.id.ivPic);
            bubbleView = findView(R.id.bl_message);
        }
    }

    /**
     * 其他人发的信息
     */
    class OtherChatViewHolder extends MyViewHolder {
        TextView timeView;
        ImageView iconView;
        LinearLayout messageLayout;

        public OtherChatViewHolder(View v) {
            super(v);
            timeView = findView(R.id.tv_time);
            iconView = findView(R.id.ivIcon);
            messageLayout = findView(R.id.ll_message);
        }
    }

    class SystemChatViewHolder extends MyViewHolder {
        TextView timeView;
        TextView messageView;

        public SystemChatViewHolder(View v) {
            super(v);
            timeView = findView(R.id.tv_time);
            messageView = findView(R.id.tvMessage);
        }
    }

    void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Clears the own-message picture and hides its spinner so a reused holder shows neither; other
     * holder types are left as they are.
     */
    public void recycleViewHolder(MyViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MyChatViewHolder) {
            MyChatViewHolder myholder = (MyChatViewHolder) holder;
            myholder.picView.setImageBitmap(null);
            myholder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        recycleViewHolder(myViewHolder);
    }

    /**
     * Searches only when bean has a non-empty id or msgid; otherwise it returns -1 even if an
     * equal entry exists. On a match under equals, bean takes the stored entry's loading drawable
     * and file and replaces it in place. Example: with list [A, B] and an updated B2 equal to B,
     * the result is 1 and the list becomes [A, B2].
     */
    public int indexOfMessage(MessagesBean bean) {
        if (bean == null) {
            return -1;
        }
        if (IMUtils.isNotEmpty(bean.getId()) || IMUtils.isNotEmpty(bean.getMsgid())) {
            int size = messages.size();
            for (int i = 0; i < size; i++) {
                MessagesBean temp = messages.get(i);
                if (bean.equals(temp)) {
                    bean.setLoadingDrawable(temp.getLoadingDrawable());
                    bean.setFile(temp.getFile());
                    messages.set(i, bean);
                    return i;
                }
            }

        }
        return -1;
    }

    // view types: 0 system, 2 own, Integer.MIN_VALUE question, anything else the other side
    public MyViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new SystemChatViewHolder(inflater.inflate(R.layout.item_im_systemchat, parent, false));
            case 2:
                return new MyChatViewHolder(inflater.inflate(R.layout.item_im_mychat, parent, false));
            case Integer.MIN_VALUE:
                return new QuestionMessageViewHolder(inflater.inflate(R.layout.item_im_question_message, parent, false));
            default:
                return new OtherChatViewHolder(inflater.inflate(R.layout.item_im_otherchat, parent, false));
        }
    }

    public void bindViewHolder(@NonNull MyViewHolder viewHolder, final int position) {
        // Each case below casts the holder, so this switch must stay in step with
        // createMessageViewHolder or the cast throws.
        final MessagesBean messageModel = getMessage(position);
        int type = messageModel.getSource();
        switch (type) {
            case 0:
                SystemChatViewHolder systemChatViewHolder = (SystemChatViewHolder) viewHolder;
                //系统信息
                if (messageModel.getCreateTime() > 0) {
                    // Runs only for a positive createTime; otherwise the label keeps whatever text
                    // it already had.
                    systemChatViewHolder.timeView.setText(timeFormat.format(messageModel.getCreateTime()));
                }
                systemChatViewHolder.messageView.setVisibility(View.VISIBLE);
                systemChatViewHolder.messageView.setText(messageModel.getMessage());
                break;
            case 2:
                bindMyMessage(messageModel, viewHolder, position);
                break;
            case Integer.MIN_VALUE:
                bindQuestionMessage(messageModel, viewHolder, position);
                break;
            default:
                bindOtherMessage(messageModel, viewHolder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any source value other than 0, 2 and Integer.MIN_VALUE falls to the other-side holder in
        // both create and bind.
        return messages.get(position).getSource();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public MessagesBean getMessage(int index) {
        // Returns null instead of throwing for an index outside 0 to size-1.
        if (messages == null || index < 0 || index >= getItemCount()) {
            return null;
        }
        return messages.get(index);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
        }

        /**
         * Generic so holders can assign views without casts; the type is unchecked, so a wrong
         * view class throws ClassCastException at the assignment.
         */
        public <T extends View> T findView(@IdRes int viewId) {
            if (itemView != null) {
                return itemView.findViewById(viewId);
            }
            return null;
        }

    }

    /**
     * The inner list is built once per holder. If its RecyclerView already has an adapter, only
     * the title text is updated.
     */
    private void bindQuestionMessage(MessagesBean messageModel, MyViewHolder viewHolder, int position) {
        QuestionMessageViewHolder questionMessageViewHolder = (QuestionMessageViewHolder) viewHolder;
        if (messageModel.getCreateTime() > 0) {
            questionMessageViewHolder.timeView.setText(timeFormat.format(messageModel.getCreateTime()));
        }
        questionMessageViewHolder.messageView.setVisibility(View.VISIBLE);
        questionMessageViewHolder.questionList.setVisibility(View.VISIBLE);
        QuestionnaireBean questionnaireBean = messageModel.getQuestion();
        if (questionnaireBean != null) {
            questionMessageViewHolder.messageView.setText(questionnaireBean.name);
            if (questionMessageViewHolder.questionList.getAdapter() == null) {
                ArrayList<QuestionBean> questionBeans = new ArrayList<>();
                // The two fields are parallel comma-separated lists paired by index: "Yes,No" with
                // "1,0" gives (Yes, 1) and (No, 0). The value list needs at least as many parts,
                // or the indexing throws.
                String[] sourcesQuestion = questionnaireBean.ctl_source.split(",");
                String[] sourcesQuestionValue = questionnaireBean.ctl_source_value.split(",");
                for (int i = 0; i < sourcesQuestion.length; i++) {
                    questionBeans.add(new QuestionBean(sourcesQuestion[i], sourcesQuestionValue[i]));
                }
                questionMessageViewHolder.questionList.setVisibility(View.VISIBLE);
                // The 20dp top padding and the layout manager are added only inside this one-time
                // branch, so decorations do not pile up on rebinds.
                questionMessageViewHolder.questionList.addItemDecoration(new SimplePaddingDecoration(0, ScreenUtils.dip2px(activity, 20), 0, 0));
                questionMessageViewHolder.questionList.setLayoutManager(new CustomLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                // Overwrites the field, so setQuestionEnabled afterwards targets this newest
                // questionnaire.
                questionAdapter = new IMQuestionAdapter(activity, mainListener);
                questionMessageViewHolder.questionList.setAdapter(questionAdapter);
                questionAdapter.addQuestions(questionBeans);
            }
        }

    }

    private void bindOtherMessage(final MessagesBean messageModel, MyViewHolder viewHolder, final int position) {
        OtherChatViewHolder otherChatViewHolder = (OtherChatViewHolder) viewHolder;
        //对方发的信息
        if (messageModel.getCreateTime() > 0) {
            otherChatViewHolder.timeView.setText(timeFormat.format(messageModel.getCreateTime()));
        }
        List<String> messageList = messageModel.getMessageList();
        // Removing the previous message's rows first keeps a reused holder from stacking old
        // content.
        otherChatViewHolder.messageLayout.removeAllViews();
        if (messageList != null) {
            // Each entry of getMessageList is a key into this map. An AttachmentBean value adds an
            // image row, a String adds a text row, and any other value or a missing key adds
            // nothing.
            HashMap<String, Object> attchments = messageModel.getAttachementHashMap();
            for (String msg : messageList) {
                Object object = attchments.get(msg);

                if (object instanceof AttachmentBean) {
                    AttachmentBean attchment = (AttachmentBean) object;
                    View imageItemView = inflater.inflate(R.layout.item_im_image_layout, otherChatViewHolder.messageLayout, false);
                    ImageView picView = imageItemView.findViewById(R.id.iv_image);
                    // Non-image attachments, and images without a thumbnail, get the fixed
                    // 100x140dp error picture and no click handler.
                    if (!attchment.type.contains("image") || attchment.thumDrawable == null) {
                        picView.getLayoutParams().width = imageWidth;
                        picView.getLayoutParams().height = imageHeight;
                        picView.setImageResource(R.drawable.im_ic_img_error);
                        picView.setOnClickListener(null);
                    } else {
                        // The thumbnail's intrinsic size sets both the view size and the Glide
                        // override, so the loaded image is scaled to the thumbnail's dimensions.
                        int width = attchment.thumDrawable.getIntrinsicWidth();
                        int height = attchment.thumDrawable.getIntrinsicHeight();
                        picView.getLayoutParams().width = width;
                        picView.getLayoutParams().height = height;
                        String id = IMUtils.getPhotoUrl(attchment.id);
                        // The photo URL is kept as a tag under im_recycler_view_item_id so it can
                        // be read back from the view later.
                        picView.setTag(R.id.im_recycler_view_item_id, id);
                        picView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemViewClickListener != null) {
                                    itemViewClickListener.onPreviewImage(v, messageModel, position);
                                }
                            }
                        });
                        Drawable drawable = attchment.thumDrawable;
                        // A BitmapDrawable whose bitmap is recycled cannot be drawn, so it is
                        // dropped and Glide shows no placeholder.
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            if (bitmap != null && bitmap.isRecycled()) {
                                drawable = null;
                            }
                        }

                        // onResourceReady stores the loaded bitmap on the message as its loading
                        // drawable. Returning false from both callbacks lets Glide still put the
                        // result or error on the view itself.
                        Glide
                                .with(activity)
                                .asBitmap()
                                .apply(new RequestOptions().placeholder(drawable).centerInside().override(width, height))
                                .load(id)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        messageModel.setLoadingDrawable(new BitmapDrawable(activity.getResources(), resource));
                                        return false;
                                    }
                                })
                                .into(picView);
                    }
                    otherChatViewHolder.messageLayout.addView(imageItemView);

                } else if (object instanceof String) {
                    View view = inflater.inflate(R.layout.item_im_message_layout, otherChatViewHolder.messageLayout, false);
                    //text
                    TextView textView = view.findViewById(R.id.tv_message);
                    textView.setText(object.toString());
                    otherChatViewHolder.messageLayout.addView(view);
                }
            }
        }
    }

    /**
     * Three layouts: an empty id with no file gives a text bubble; otherwise an attachment flag or
     * a file gives the picture; otherwise, an id with neither, a text bubble again.
     */
    private void bindMyMessage(final MessagesBean messageModel, MyViewHolder viewHolder, final int position) {
        MyChatViewHolder myChatViewHolder = (MyChatViewHolder) viewHolder;
        String id = messageModel.getId();
        long createTime = messageModel.getCreateTime();
        Object imagePath = messageModel.getFile();
        boolean hasAttchment = messageModel.isHasAttchment();
        Drawable drawable = messageModel.getLoadingDrawable();
        //自己发的信息
        if (createTime > 0) {
            myChatViewHolder.timeView.setText(timeFormat.format(createTime));
        }
        if (!IMUtils.isNotEmpty(id) && imagePath == null) {
            myChatViewHolder.bubbleView.setVisibility(View.VISIBLE);
            //text
            myChatViewHolder.messageView.setText(messageModel.getMessage());
            myChatViewHolder.picView.setVisibility(View.GONE);
            // Both markers are set on every bind, not only when true, so a reused holder drops the
            // previous message's send state.
            myChatViewHolder.sendAgainView.setVisibility(messageModel.isSendFailure() ? View.VISIBLE : View.GONE);
            myChatViewHolder.progressBar.setVisibility(messageModel.isSendProcess() ? View.VISIBLE : View.GONE);
            if (messageModel.isSendFailure()) {
                myChatViewHolder.sendAgainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemViewClickListener != null) {
                            itemViewClickListener.onSendAgain(v, messageModel, position);
                            // Redraws every row after the listener has handled the retry, so any
                            // send-state change it makes on the bean shows up. Without a listener,
                            // nothing is redrawn.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        } else {
            if (hasAttchment || imagePath != null) {
                myChatViewHolder.bubbleView.setVisibility(View.GONE);
                myChatViewHolder.picView.setVisibility(View.VISIBLE);
                // The key is parsed from the message text, but it becomes the load source only
                // when no file is attached, so a file takes priority.
                String key = IMUtils.findAttacheId(messageModel.getMessage());

                if (imagePath == null) {
                    imagePath = IMUtils.getPhotoUrl(key);
                }
                myChatViewHolder.picView.setTag(R.id.im_recycler_view_item_id, imagePath);
                myChatViewHolder.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemViewClickListener != null) {
                            itemViewClickListener.onPreviewImage(v, messageModel, position);
                        }
                    }
                });
                // Own pictures always use the fixed 100x140dp box with centerCrop, while the other
                // side's images take their thumbnail's size.
                myChatViewHolder.picView.getLayoutParams().width = imageWidth;
                myChatViewHolder.picView.getLayoutParams().height = imageHeight;
                // The bitmap saved by an earlier load becomes the placeholder, so the box is not
                // blank while reloading; a recycled one is dropped because it cannot be drawn.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null && bitmap.isRecycled()) {
                        drawable = null;
                    }
                }
                Glide
                        .with(activity)
                        .asBitmap()
                        .apply(new RequestOptions().placeholder(drawable).centerCrop().override(imageWidth, imageHeight))
                        .load(imagePath)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                messageModel.setLoadingDrawable(new BitmapDrawable(activity.getResources(), resource));
                                return false;
                            }
                        })
                        .into(myChatViewHolder.picView);
            } else {
                myChatViewHolder.bubbleView.setVisibility(View.VISIBLE);
                myChatViewHolder.picView.setVisibility(View.GONE);
                myChatViewHolder.messageView.setText(messageModel.getMessage());
            }
            myChatViewHolder.sendAgainView.setVisibility(messageModel.isSendFailure() ? View.VISIBLE : View.GONE);
            myChatViewHolder.progressBar.setVisibility(messageModel.isSendProcess() ? View.VISIBLE : View.GONE);
            if (messageModel.isSendFailure()) {
                myChatViewHolder.sendAgainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemViewClickListener != null) {
                            itemViewClickListener.onSendAgain(v, messageModel, position);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    public void setItemViewClickListener(OnImItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /**
     * Each IMQuestionAdapter receives mainListener when it is created. It must be set before a
     * questionnaire row is first bound, and later changes do not reach existing question adapters.
     */
    public void setMainListener(OnImMainListener mainListener) {
        this.mainListener = mainListener;
    }
}
