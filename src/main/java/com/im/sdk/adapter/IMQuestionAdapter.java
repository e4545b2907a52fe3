/*
 * Lists question texts as tappable rows so the user can pick one. A single answerEnabled flag
 * enables or disables every row at once. It is seeded from IMSdk at construction and can be
 * changed through setAnswerEnabled. A tap passes the question to the listener, and if the listener
 * returns true the flag is switched off, so no further question can be picked.
 */
package com.im.sdk.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.bean.QuestionBean;
import com.im.sdk.intf.OnImMainListener;
import com.im.sdk.utils.NetworkUtil;

import java.util.ArrayList;

/**
 * Description:问题列表适配器
 */
public class IMQuestionAdapter extends RecyclerView.Adapter<IMQuestionAdapter.MyViewHolder> {

    private Context context;
    private OnImMainListener listener;
    private ArrayList<QuestionBean> questions = new ArrayList<>();
    private boolean answerEnabled = true;

    public IMQuestionAdapter(Activity context, OnImMainListener listener) {
        this.context = context;
        if (IMSdk.instance() != null) {
            // Rows are enabled only when the SDK needs the user to choose and no choice has been
            // made yet. With no SDK instance, the default of true stays.
            answerEnabled = IMSdk.instance().isNeedUserChoose() && !IMSdk.instance().userChosen;
        }
        this.listener = listener;
    }

    public void setAnswerEnabled(boolean answerEnabled) {
        this.answerEnabled = answerEnabled;
        notifyDataSetChanged();
    }

    public void addQuestions(ArrayList<QuestionBean> data) {
        questions.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_im_question, parent,
                false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final QuestionBean question = questions.get(position);
        holder.questionText.setText(question.getQuestionContent());
        holder.questionText.setEnabled(answerEnabled);
        holder.questionText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored while rows are disabled, while offline or when there is no
                // listener. The redraw after a successful pick applies the disabled state to every
                // row.
                if (answerEnabled && NetworkUtil.isConnected(context) && listener != null) {
                    boolean result = listener.selectedQuestion(question);
                    if (result) {
                        answerEnabled = false;
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView questionText;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The inflated row root is itself cast to the text view, so the item layout must have
            // a TextView as its root.
            questionText = (TextView) itemView;
        }
    }
}
