/*
 * Binds the inspiration detail page's ConstraintLayout root to its toolbar, list, like and
 * wish-list check views and comment text. There is no inflate method, so the caller supplies an
 * already built view to bind, which looks up all five children with findViewById and stores
 * whatever each lookup returns.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvato.app.ralravo.R;

/** The body of the inspiration detail page: toolbar, goods list and the like, comment and wish bar. */
public final class FragmentInspireDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CheckedTextView tvLike;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final CheckedTextView tvWishList;

    /**
     * The constructor only stores what bind passes it; no parameter is checked here.
     */
    private FragmentInspireDetailBinding(ConstraintLayout rootLayout, Toolbar toolbar, RecyclerView recyclerView,
            CheckedTextView tvLike, TextView tvComment, CheckedTextView tvWishList) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.tvLike = tvLike;
        this.tvComment = tvComment;
        this.tvWishList = tvWishList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Children are found with findViewById in argument order, and no presence check is made, so
     * each field holds the plain lookup result; the root must be a ConstraintLayout or the cast
     * throws.
     */
    @NonNull
    public static FragmentInspireDetailBinding bind(@NonNull View rootView) {
        return new FragmentInspireDetailBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.tv_like),
                rootView.findViewById(R.id.tv_comment),
                rootView.findViewById(R.id.tv_wish_list));
    }
}
