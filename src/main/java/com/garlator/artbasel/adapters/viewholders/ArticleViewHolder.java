/*
 * Fills an article list row from an ArticleItem: the title, an optional "author - date" line, an
 * optional picture and an optional HTML body. bind is the entry point. It first stores an image
 * width derived from the screen, and loadImage then uses that width both to size the ImageView and
 * to request the picture. Each optional part sets its visibility in both branches, so what the row
 * shows never depends on what it showed before.
 */
package com.garlator.artbasel.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlator.artbasel.feature.news.Article;
import com.garlator.artbasel.feature.news.ArticleItem;
import com.garlator.artbasel.helpers.DrawableUtils;
import com.garlator.artbasel.helpers.HtmlUtils;
import com.garlator.artbasel.util.DateFormatter;
import app.widgets.KeyboardUtils;
import com.garlator.artbasel.util.image.ImageRequestBuilder;
import com.mch.artbasel.R;

public class ArticleViewHolder extends BaseViewHolder<ArticleItem> {

    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.date_and_author_textView)
    TextView mDateAndAuthor;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.description)
    TextView mDescriptionTextView;

    /**
     * Target width in pixels for the article image, set by bind before loadImage reads it.
     */
    private int imageWidth;

    public ArticleViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void loadImage(String imageUrl) {
        DrawableUtils.resizeToWidth(mImage, imageWidth);
        new ImageRequestBuilder(imageUrl).defaultOptions().with(getContext()).resize(imageWidth, -1).into(mImage);
    }

    @Override
    public void bind(ArticleItem item) {
        Context context = itemView.getContext();
        // This is 88% of the screen width, truncated to an int; a 1080-pixel-wide screen gives
        // 950.
        imageWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * .88);
        Article article = item.getArticle();

        mTitle.setText(article.getTitle());

        // Without a published date the whole line is hidden, even when an author is known.
        if (!TextUtils.isEmpty(article.getPublishedDate())) {
            StringBuilder dateAndAuthor = new StringBuilder();
            // With an author the text reads "Name - formatted date"; without one, it shows only
            // the date.
            if (!TextUtils.isEmpty(article.getAuthorName())) {
                dateAndAuthor.append(article.getAuthorName()).append(" - ");
            }
            dateAndAuthor.append(DateFormatter.formatDate(context, article.getPublishedDate()));
            mDateAndAuthor.setText(dateAndAuthor);
            mDateAndAuthor.setVisibility(View.VISIBLE);
        } else {
            mDateAndAuthor.setVisibility(View.GONE);
        }

        if (!KeyboardUtils.isEmpty(article.getImageUrl())) {
            mImage.setVisibility(View.VISIBLE);
            loadImage(article.getImageUrl());
        } else {
            mImage.setVisibility(View.GONE);
        }

        String body = article.getDescription();
        if (!KeyboardUtils.isEmpty(body)) {
            // The description is rendered as HTML through HtmlUtils rather than set as plain text.
            HtmlUtils.setHtmlText(mDescriptionTextView, body);
            mDescriptionTextView.setVisibility(View.VISIBLE);
        } else {
            mDescriptionTextView.setVisibility(View.GONE);
        }

    }
}
