/*
 * Shows articles as clickable rows on top of LoadingAdapter. setArticles replaces the list with
 * ArticleHolder wrappers, while setItems only appends.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.article.ArticleHolder
import app.binding.ArticleViewHolderBinding
import app.ui.holder.ArticleViewHolder
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.news.Article

class ArticleAdapter(listener: View.OnClickListener) : LoadingAdapter(listener) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ArticleViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every row shares the adapter's click listener, so the listener must find the clicked
        // item itself, for example through getItemForView.
        binding.root.setOnClickListener(clickListener)
        return ArticleViewHolder(binding)
    }

    /**
     * Appends to whatever is already shown instead of clearing first as the base version does, so
     * calling it twice shows both lists.
     */
    override fun setItems(items: List<Any?>) {
        this.items.addAll(items.toList())
        notifyDataSetChanged()
    }

    /**
     * Clears first, then wraps each Article; the capacity of 10 is only an initial size, not a
     * limit.
     */
    fun setArticles(articleList: List<Article>) {
        items.clear()
        val articles = ArrayList<ArticleHolder>(10)
        for (article in articleList) {
            articles.add(ArticleHolder(article))
        }
        items.addAll(articles)
        notifyDataSetChanged()
    }
}
