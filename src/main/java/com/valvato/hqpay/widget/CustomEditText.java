/*
 * An edit text that removes all whitespace from pasted text. onTextContextMenuItem catches the
 * paste action, reads the first clipboard item, strips its whitespace and replaces the current
 * selection with the result. All other menu actions go to the superclass.
 */
package com.valvato.hqpay.widget;

import com.valvato.hqpay.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;


public class CustomEditText extends AppCompatEditText {
    public CustomEditText(@NonNull Context context) {
        this(context, null);
    }

    public CustomEditText(@NonNull Context context, AttributeSet attrs) {
        // Uses R.attr.editTextStyle as the default style attribute, the same as a plain edit text.
        super(context, attrs, R.attr.editTextStyle);
    }

    public CustomEditText(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    //粘贴时 强制让输入框的内容变成不含空格的内容
    @Override
    public boolean onTextContextMenuItem(int id) {
        // 判断是否是粘贴行为
        if (id == android.R.id.paste) {
            // 获取剪切板内容
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData primaryClip = clipboard.getPrimaryClip();
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    // Only the first clip item is used. If that item has no text, nothing is
                    // inserted, yet the paste still counts as handled.
                    CharSequence clipText = primaryClip.getItemAt(0).getText();
                    if (clipText != null) {
                        // 获取粘贴的文本，并将空格去除
                        String pasteText = clipText.toString().replaceAll("\\s+", "");

                        // 替换编辑框中的内容
                        Editable editable = getText();
                        if (editable != null) {
                            // Taking min and max keeps the range ordered when the text was
                            // selected backwards. With no selection both ends equal the cursor, so
                            // the text is inserted there.
                            editable.replace(Math.min(getSelectionStart(), getSelectionEnd()), Math.max(getSelectionStart(), getSelectionEnd()), pasteText);
                        }
                    }
                    // Returning true marks the paste as handled, so the superclass does not also
                    // paste the raw clipboard text.
                    return true;
                }
            }
        }
        // An empty or missing clipboard falls back to the normal paste.
        return super.onTextContextMenuItem(id);
    }
}
