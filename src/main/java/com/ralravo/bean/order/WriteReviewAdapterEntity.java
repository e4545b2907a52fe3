/*
 * Extends AdapterBean with a list of picture files, created empty in the constructor so callers
 * can append without a null check.
 */
package com.ralravo.bean.order;

import com.ralravo.bean.product.AdapterBean;

import java.io.File;
import java.util.ArrayList;

public class WriteReviewAdapterEntity<T> extends AdapterBean<T> {
    public ArrayList<File> picArrayFile;
    public WriteReviewAdapterEntity(int type, T t) {
        super(type, t);
        picArrayFile = new ArrayList<>();
    }
}
