package com.ralravo.view.widget.indexablerv;

import android.content.Context;
import android.util.AttributeSet;

import me.yokeyword.indexablerv.IndexableEntity;

/** A list of header rows and indexed items with a bar of index letters at its side. */
public class IndexableLayout extends me.yokeyword.indexablerv.IndexableLayout {

    public IndexableLayout(Context context) {
        super(context);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        super.setAdapter(adapter.delegate);
    }

    public <T> void addHeaderAdapter(BaseIndexAdapter<T> header) {
        super.addHeaderAdapter(header.delegate);
    }
}
