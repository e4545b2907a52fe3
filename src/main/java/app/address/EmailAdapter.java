/*
 * Shows a list of email strings, making the first match of the current keyword bold, black and
 * 13dp, and reports a tapped row's email to the listener. setKeyword only stores the value, so
 * rows change only after the adapter is told to redraw.
 */
package app.address;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.valvato.app.ralravo.R;

import java.util.List;

import app.adapter4.BaseListAdapter;

public class EmailAdapter extends BaseListAdapter<String, BaseViewHolder> {

    public EmailClickListener listener;

    /**
     * Stored by setKeyword; null turns highlighting off and shows plain text.
     */
    public String keyword;

    public EmailAdapter(List<String> emailList) {
        super(R.layout.item_register_email, emailList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        final TextView emailTxt = helper.getView(R.id.tv_email);
        // The keyword is highlighted only when the item is non-empty and a keyword is set;
        // otherwise the plain item is shown.
        if (!StringCheckUtils.isEmpty(item) && keyword != null) {
            if (item.contains(keyword)) {
                int highlightStart = item.indexOf(keyword);
                int highlightEnd = highlightStart + keyword.length();

                SpannableString spannableString = new SpannableString(item);

                // The second argument makes 13 a density-independent size rather than pixels.
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.black)), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                emailTxt.setText(spannableString);
            } else {
                emailTxt.setText(item);
            }
        } else {
            emailTxt.setText(item);
        }

        // The email is kept on the view's tag so the click handler reads the value last bound to
        // this reused view.
        emailTxt.setTag(R.id.recycler_view_item_id, item);

        emailTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = (String) emailTxt.getTag(R.id.recycler_view_item_id);
                if (listener != null) {
                    listener.onEmailClick(email);
                }
            }
        });
    }


    public void setListener(EmailClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }



    public interface EmailClickListener {
        void onEmailClick(String email);
    }
}
