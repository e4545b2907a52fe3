/*
 * Shows a list of question strings and forwards the tapped question to an optional
 * OnItemClickListener. setItemsEnabled changes the enabled state of every row and rebinds them.
 * setQuestions only swaps the list reference, so the caller has to trigger a rebind itself.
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
import com.im.sdk.R;

import java.util.List;

public class AiQuestionAdapter extends RecyclerView.Adapter<AiQuestionAdapter.QuestionViewHolder> {

    public List<String> questions;
    public LayoutInflater inflater;

    public interface OnItemClickListener {
        void onItemClick(View view, String question);
    }

    public OnItemClickListener itemClickListener;
    /**
     * Starts true and is applied to both the text view and the row view on every bind.
     */
    public boolean enabled = true;

    public AiQuestionAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : 0;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemsEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public void setQuestions(List<String> questions) {
        // No notifyDataSetChanged here, so new questions appear only after the caller notifies the
        // adapter or after the list is set before the adapter is attached.
        this.questions = questions;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(inflater.inflate(R.layout.im_item_ai_question, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        final String question = getQuestion(position);
        holder.questionView.setText(question);
        holder.questionView.setEnabled(enabled);
        // Disabling the row view also stops its click listener from firing, because Android does
        // not perform clicks on disabled views.
        holder.itemView.setEnabled(enabled);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, question);
                }
            }
        });
    }

    /**
     * Reads the list directly, so questions must be set and the position within range.
     */
    public String getQuestion(int position) {
        return questions.get(position);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.tv_question);
        }
    }

}
