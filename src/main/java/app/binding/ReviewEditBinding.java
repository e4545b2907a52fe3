/*
 * Binds the review-editing layout, whose root must be a LinearLayout, to 26 required child views:
 * text inputs, fit radio buttons, a rating bar, an image list and many labels. bind looks the
 * children up one at a time, stops at the first that is absent and throws a NullPointerException
 * naming its resource. Only when all 26 are present does it cast the root and build the holder.
 * Every field is final and set once, so a holder stays tied to the tree it was bound from.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.module.wiget.RatingBar;
import com.valvato.app.ralravo.R;
import com.google.android.flexbox.FlexboxLayout;
import com.zz.libcore.widget.image.ZImageView;

public final class ReviewEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText contentInput;

    @NonNull
    public final EditText weightInput;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final FlexboxLayout flexPreContent;

    /**
     * A ConstraintLayout Group is a helper that refers to other views by id rather than drawing
     * content itself. It is still found here as an ordinary child view.
     */
    @NonNull
    public final Group clothingGroup;

    @NonNull
    public final ImageView emojiIcon;

    @NonNull
    public final ZImageView goodsImage;

    @NonNull
    public final LinearLayout buyerLayout;

    @NonNull
    public final RadioButton largeRadio;

    /**
     * Typed as the RatingBar from the imported module package; that import shadows
     * android.widget.RatingBar throughout this class.
     */
    @NonNull
    public final RatingBar reviewRating;

    @NonNull
    public final RadioButton smallRadio;

    @NonNull
    public final RadioButton trueRadio;

    @NonNull
    public final RadioGroup fitGroup;

    @NonNull
    public final RecyclerView reviewImagesList;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView inputCountText;

    @NonNull
    public final TextView myInfoText;

    @NonNull
    public final TextView overallFitText;

    @NonNull
    public final TextView photoRewardTipsText;

    @NonNull
    public final TextView photoUploadText;

    @NonNull
    public final TextView ratingTitleText;

    @NonNull
    public final TextView pointsRewardText;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView safeTipsText;

    @NonNull
    public final TextView textRewardTipsText;

    /**
     * Private, so instances come only from bind, which passes no null. The order of the 27
     * parameters must match the argument list at the end of bind. Adjacent parameters of one type,
     * such as the two EditTexts, the three RadioButtons or the run of twelve TextViews, would swap
     * silently if reordered.
     */
    private ReviewEditBinding(@NonNull LinearLayout rootView, @NonNull EditText contentInput, @NonNull EditText weightInput, @NonNull FrameLayout inputContainer, @NonNull FlexboxLayout flexPreContent, @NonNull Group clothingGroup, @NonNull ImageView emojiIcon, @NonNull ZImageView goodsImage, @NonNull LinearLayout buyerLayout, @NonNull RadioButton largeRadio, @NonNull RatingBar reviewRating, @NonNull RadioButton smallRadio, @NonNull RadioButton trueRadio, @NonNull RadioGroup fitGroup, @NonNull RecyclerView reviewImagesList, @NonNull TextView contentText, @NonNull TextView heightText, @NonNull TextView inputCountText, @NonNull TextView myInfoText, @NonNull TextView overallFitText, @NonNull TextView photoRewardTipsText, @NonNull TextView photoUploadText, @NonNull TextView ratingTitleText, @NonNull TextView pointsRewardText, @NonNull TextView submitText, @NonNull TextView safeTipsText, @NonNull TextView textRewardTipsText) {
        this.rootView = rootView;
        this.contentInput = contentInput;
        this.weightInput = weightInput;
        this.inputContainer = inputContainer;
        this.flexPreContent = flexPreContent;
        this.clothingGroup = clothingGroup;
        this.emojiIcon = emojiIcon;
        this.goodsImage = goodsImage;
        this.buyerLayout = buyerLayout;
        this.largeRadio = largeRadio;
        this.reviewRating = reviewRating;
        this.smallRadio = smallRadio;
        this.trueRadio = trueRadio;
        this.fitGroup = fitGroup;
        this.reviewImagesList = reviewImagesList;
        this.contentText = contentText;
        this.heightText = heightText;
        this.inputCountText = inputCountText;
        this.myInfoText = myInfoText;
        this.overallFitText = overallFitText;
        this.photoRewardTipsText = photoRewardTipsText;
        this.photoUploadText = photoUploadText;
        this.ratingTitleText = ratingTitleText;
        this.pointsRewardText = pointsRewardText;
        this.submitText = submitText;
        this.safeTipsText = safeTipsText;
        this.textRewardTipsText = textRewardTipsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind, the same object bind cast to LinearLayout.
        return rootView;
    }

    /**
     * findChildViewById searches the children of view and their subtrees but not view itself, so
     * the root's own id never satisfies a lookup. Its generic return type means each cast happens
     * at the assignment, and a view of the wrong class there throws ClassCastException instead of
     * the missing-view error.
     */
    @NonNull
    public static ReviewEditBinding bind(@NonNull View view) {
        // On a missing child view, leave the block with its id for the error message.
        int id;
        missingId: {
            // Each step sets id before its lookup, so after a break id holds the resource of the
            // view that was not found. The steps follow the alphabetical order of the ids, and
            // that order, not screen position, decides which of several missing views is reported.
            id = R.id.et_review_content;
            EditText contentInput = ViewBindings.findChildViewById(view, R.id.et_review_content);
            if (contentInput == null) {
                break missingId;
            }

            id = R.id.et_weight;
            EditText weightInput = ViewBindings.findChildViewById(view, R.id.et_weight);
            if (weightInput == null) {
                break missingId;
            }

            // fl_edit_input is found as a child of the root even if the EditTexts above sit inside
            // it. Nesting depth does not matter, because each child's whole subtree is searched.
            id = R.id.fl_edit_input;
            FrameLayout inputContainer = ViewBindings.findChildViewById(view, R.id.fl_edit_input);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.flex_pre_content;
            FlexboxLayout flexPreContent = ViewBindings.findChildViewById(view, R.id.flex_pre_content);
            if (flexPreContent == null) {
                break missingId;
            }

            id = R.id.group_clothing_category;
            Group clothingGroup = ViewBindings.findChildViewById(view, R.id.group_clothing_category);
            if (clothingGroup == null) {
                break missingId;
            }

            id = R.id.iv_emoji;
            ImageView emojiIcon = ViewBindings.findChildViewById(view, R.id.iv_emoji);
            if (emojiIcon == null) {
                break missingId;
            }

            id = R.id.iv_goods;
            ZImageView goodsImage = ViewBindings.findChildViewById(view, R.id.iv_goods);
            if (goodsImage == null) {
                break missingId;
            }

            id = R.id.ll_buyer;
            LinearLayout buyerLayout = ViewBindings.findChildViewById(view, R.id.ll_buyer);
            if (buyerLayout == null) {
                break missingId;
            }

            // The three fit RadioButtons are read before their RadioGroup at rg_fit. If a button
            // and the group are both missing, the button is the one reported.
            id = R.id.rb_large;
            RadioButton largeRadio = ViewBindings.findChildViewById(view, R.id.rb_large);
            if (largeRadio == null) {
                break missingId;
            }

            // rb_review sits among the RadioButton ids but must resolve to the imported RatingBar
            // type, or the assignment throws ClassCastException.
            id = R.id.rb_review;
            RatingBar reviewRating = ViewBindings.findChildViewById(view, R.id.rb_review);
            if (reviewRating == null) {
                break missingId;
            }

            id = R.id.rb_small;
            RadioButton smallRadio = ViewBindings.findChildViewById(view, R.id.rb_small);
            if (smallRadio == null) {
                break missingId;
            }

            id = R.id.rb_true;
            RadioButton trueRadio = ViewBindings.findChildViewById(view, R.id.rb_true);
            if (trueRadio == null) {
                break missingId;
            }

            id = R.id.rg_fit;
            RadioGroup fitGroup = ViewBindings.findChildViewById(view, R.id.rg_fit);
            if (fitGroup == null) {
                break missingId;
            }

            // The RecyclerView is only located here; no adapter or layout manager is set, and a
            // RecyclerView shows no items until a caller attaches both.
            id = R.id.rv_review_image;
            RecyclerView reviewImagesList = ViewBindings.findChildViewById(view, R.id.rv_review_image);
            if (reviewImagesList == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(view, R.id.tv_content);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_height;
            TextView heightText = ViewBindings.findChildViewById(view, R.id.tv_height);
            if (heightText == null) {
                break missingId;
            }

            id = R.id.tv_input_num;
            TextView inputCountText = ViewBindings.findChildViewById(view, R.id.tv_input_num);
            if (inputCountText == null) {
                break missingId;
            }

            id = R.id.tv_myinfo;
            TextView myInfoText = ViewBindings.findChildViewById(view, R.id.tv_myinfo);
            if (myInfoText == null) {
                break missingId;
            }

            id = R.id.tv_overall_fit;
            TextView overallFitText = ViewBindings.findChildViewById(view, R.id.tv_overall_fit);
            if (overallFitText == null) {
                break missingId;
            }

            id = R.id.tv_photo_reward_tips;
            TextView photoRewardTipsText = ViewBindings.findChildViewById(view, R.id.tv_photo_reward_tips);
            if (photoRewardTipsText == null) {
                break missingId;
            }

            id = R.id.tv_photo_upload;
            TextView photoUploadText = ViewBindings.findChildViewById(view, R.id.tv_photo_upload);
            if (photoUploadText == null) {
                break missingId;
            }

            id = R.id.tv_rating_title;
            TextView ratingTitleText = ViewBindings.findChildViewById(view, R.id.tv_rating_title);
            if (ratingTitleText == null) {
                break missingId;
            }

            id = R.id.tv_review_points_reward;
            TextView pointsRewardText = ViewBindings.findChildViewById(view, R.id.tv_review_points_reward);
            if (pointsRewardText == null) {
                break missingId;
            }

            id = R.id.tv_review_submit;
            TextView submitText = ViewBindings.findChildViewById(view, R.id.tv_review_submit);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.tv_safe_tips;
            TextView safeTipsText = ViewBindings.findChildViewById(view, R.id.tv_safe_tips);
            if (safeTipsText == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all 26 ids resolved.
            id = R.id.tv_text_reward_tips;
            TextView textRewardTipsText = ViewBindings.findChildViewById(view, R.id.tv_text_reward_tips);
            if (textRewardTipsText == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found. A root of the wrong type
            // with a complete set of children therefore throws ClassCastException rather than the
            // missing-view error.
            return new ReviewEditBinding((LinearLayout) view, contentInput, weightInput, inputContainer,
                    flexPreContent, clothingGroup, emojiIcon, goodsImage, buyerLayout, largeRadio,
                    reviewRating, smallRadio, trueRadio, fitGroup, reviewImagesList, contentText,
                    heightText, inputCountText, myInfoText, overallFitText, photoRewardTipsText,
                    photoUploadText, ratingTitleText, pointsRewardText, submitText, safeTipsText,
                    textRewardTipsText);
        }
        // getResourceName yields the package:type/entry form of the id. If the id itself is absent
        // from the resources, it throws Resources.NotFoundException, which replaces the
        // NullPointerException below.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
