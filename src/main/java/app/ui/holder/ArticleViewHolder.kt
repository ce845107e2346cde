/*
 * Fills an article row with the title, an optional author-and-date line, an image and an HTML
 * description, and hides each optional view whose data is blank. bind casts the generic item and
 * calls bindArticle. loadImage depends on imageWidth, which bindArticle sets before loading.
 */
package app.ui.holder

import android.text.TextUtils
import android.view.View
import app.article.ArticleHolder
import app.binding.ArticleViewHolderBinding
import app.ext.setHeightByAspectRatio
import app.ext.setHtmlText
import app.imageloader.CloudinaryRequestBuilder
import app.widgets.AndroidUtils
import app.widgets.DateUtils2

class ArticleViewHolder(private val binding: ArticleViewHolderBinding) : BaseViewHolder(binding.root) {

    private var imageWidth = 0

    fun bindArticle(article: ArticleHolder) {
        val context = itemView.context
        // The image takes 88% of the screen width, truncated: a 1080 px screen gives 950.4, which
        // becomes 950. It is recomputed on every bind.
        imageWidth = (context.resources.displayMetrics.widthPixels * .88).toInt()

        article.article.apply {
            binding.title.setText(title)
            // Without a published date this line is hidden, and the author is shown only
            // together with a date.
            if (!TextUtils.isEmpty(publishedDate)) {
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(authorName)) {
                    // The result reads "author - localized date", or just the date when the author
                    // is empty.
                    builder.append(authorName).append(" - ")
                }
                val date = DateUtils2.localizeDate(context, publishedDate)
                builder.append(date)
                binding.dateAndAuthorTextView.text = builder
                binding.dateAndAuthorTextView.visibility = View.VISIBLE
            } else {
                binding.dateAndAuthorTextView.visibility = View.GONE
            }

            if (AndroidUtils.isBlank(imageUrl)) {
                binding.image.visibility = View.GONE
            } else {
                binding.image.visibility = View.VISIBLE
                // The visibility check has already excluded blank URLs, so only a null URL skips
                // loading here.
                imageUrl?.let { loadImage(it) }
            }

            description.let {
                if (AndroidUtils.isBlank(it)) {
                    binding.description.visibility = View.GONE
                } else {
                    it?.let { binding.description.setHtmlText(it) }
                    binding.description.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadImage(url: String) {
        // The view's height is set from imageWidth before the request starts, and the request is
        // resized to the same width.
        binding.image.setHeightByAspectRatio(imageWidth)

        CloudinaryRequestBuilder(url).enableAutoQuality()
            .placeholder(createGrayPlaceholder()).resize(imageWidth, -1)
            .into(binding.image)
    }

    override fun bind(item: Any) {
        // Throws ClassCastException if the adapter passes anything other than an ArticleHolder.
        val holder = item as ArticleHolder
        bindArticle(holder)
    }
}
