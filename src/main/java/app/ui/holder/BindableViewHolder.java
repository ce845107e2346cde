package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that shows the item given to bind(). Declared in Java, so that each holder takes
 * the item as nullable or not, as its list hands it.
 */
public abstract class BindableViewHolder extends RecyclerView.ViewHolder {

    public BindableViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
