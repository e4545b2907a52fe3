/*
 * Shows QuestionBean texts and forwards taps to an optional OnItemClickListener together with the
 * adapter's current enabled flag. The flag combines the caller's choice with two SDK-wide
 * switches: IMSdk.instance().isQuestionEnabled() and the static IMSdk.questionDisabled. Questions
 * are only ever appended, and every change in data or enabled state rebinds all rows.
 */
package com.im.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.bean.QuestionBean;

import java.util.ArrayList;

public class ImQuestionAdapter extends RecyclerView.Adapter<ImQuestionAdapter.MyViewHolder> {

    public ArrayList<QuestionBean> questions = new ArrayList<>();
    public Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, QuestionBean question, boolean enabled);
    }

    public OnItemClickListener itemClickListener;
    /**
     * Stays true when IMSdk.instance() is null at construction.
     */
    public boolean enabled = true;

    public ImQuestionAdapter(Context context) {
        this.context = context;
        if (IMSdk.instance() != null) {
            // Enabled only when the SDK reports questions as enabled and the static
            // questionDisabled switch is off.
            this.enabled = IMSdk.instance().isQuestionEnabled() && !IMSdk.questionDisabled;
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setEnabled(boolean enabled) {
        // Needs an initialised IMSdk instance, because it is called here without a null check.
        // setEnabled(true) still yields false when questionDisabled is true.
        this.enabled = enabled && IMSdk.instance().isQuestionEnabled() && !IMSdk.questionDisabled;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addQuestions(ArrayList<QuestionBean> questions) {
        // Appends, so repeated calls keep earlier questions and any duplicates.
        this.questions.addAll(questions);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.im_item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final QuestionBean question = questions.get(position);
        holder.questionView.setText(question.getQuestionContent());
        // The text view is also the click target, so disabling it stops its click listener from
        // firing as well as greying it out.
        holder.questionView.setEnabled(enabled);
        holder.questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    // Passes the adapter field as it is at the moment of the tap, not its value at
                    // bind time.
                    itemClickListener.onItemClick(v, question, enabled);
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must itself be a TextView, or this cast throws
            // ClassCastException.
            questionView = (TextView) itemView;
        }
    }
}
