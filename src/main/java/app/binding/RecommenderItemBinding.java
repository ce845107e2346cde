/*
 * Holds the views of one recommender list item laid out in a ConstraintLayout: name, title, image,
 * comment, recommendation count and an add-or-edit label, plus the barrier and two guidelines that
 * position them. inflate creates the item and hands it to bind. bind resolves all nine children by
 * id in a fixed order and builds the instance only when each is found, so callers can read every
 * field without null checks. The layout helpers are among the nine lookups, so removing a barrier
 * or guideline from the layout breaks binding just as removing a text view would.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RecommenderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the suffix of their ids; for example, addOrEditText is looked up under
   * addOrEditTextView.
   */
  @NonNull
  public final TextView addOrEditText;

  /**
   * The barrier and the guidelines only position other views and draw nothing, yet bind still
   * requires them to be present.
   */
  @NonNull
  public final Barrier barrierTopComment;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView recommendationsCount;

  @NonNull
  public final CircleImageView recommenderImage;

  @NonNull
  public final TextView recommenderName;

  @NonNull
  public final TextView recommenderTitle;

  private RecommenderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addOrEditText, @NonNull Barrier barrierTopComment,
      @NonNull TextView commentText, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineRight, @NonNull TextView recommendationsCount,
      @NonNull CircleImageView recommenderImage, @NonNull TextView recommenderName,
      @NonNull TextView recommenderTitle) {
    this.rootView = rootView;
    this.addOrEditText = addOrEditText;
    this.barrierTopComment = barrierTopComment;
    this.commentText = commentText;
    this.guidelineBottom = guidelineBottom;
    this.guidelineRight = guidelineRight;
    this.recommendationsCount = recommendationsCount;
    this.recommenderImage = recommenderImage;
    this.recommenderName = recommenderName;
    this.recommenderTitle = recommenderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout params while attaching
    // stays under the attachToParent branch. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.viewholder_recommender_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommenderItemBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.addOrEditTextView;
      TextView addOrEditText = ViewBindings.findChildViewById(rootView, id);
      if (addOrEditText == null) {
        break missingId;
      }

      id = R.id.barrierTopComment;
      Barrier barrierTopComment = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopComment == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.recommendationsCountTextView;
      TextView recommendationsCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCount == null) {
        break missingId;
      }

      id = R.id.recommenderImageView;
      CircleImageView recommenderImage = ViewBindings.findChildViewById(rootView, id);
      if (recommenderImage == null) {
        break missingId;
      }

      id = R.id.recommenderNameTextView;
      TextView recommenderName = ViewBindings.findChildViewById(rootView, id);
      if (recommenderName == null) {
        break missingId;
      }

      id = R.id.recommenderTitleTextView;
      TextView recommenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommenderTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, and it must be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown after all nine lookups have succeeded.
      return new RecommenderItemBinding((ConstraintLayout) rootView, addOrEditText,
          barrierTopComment, commentText, guidelineBottom, guidelineRight, recommendationsCount,
          recommenderImage, recommenderName, recommenderTitle);
    }
    // This is reached only through a break, with id naming the first absent child in lookup order.
    // For example, if both guidelines are missing, only guidelineBottom is reported, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
