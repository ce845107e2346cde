/*
 * Abstract data binding for the new home fragment layout. It holds final references to the
 * layout's containers, two cards, a ViewPager with a line page indicator, a swipe-refresh layout,
 * text and image views, four dividers and two nested bindings. A subclass supplies every view
 * through the constructor. inflate uses the default data binding component, and
 * inflateWithComponent inflates the fragment_new_home resource through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.mch.artbasel.R;
import com.viewpagerindicator.LinePageIndicator;

public abstract class NewHomeFragmentBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final LinePageIndicator pageIndicator;

    public final FrameLayout headerLayout;

    public final FrameLayout bannerLayout;

    public final CardView firstCard;

    public final CardView secondCard;

    public final FrameLayout sectionLayout;

    public final LinearLayout tabsLayout;

    public final FrameLayout promoLayout;

    public final ViewPager viewPager;

    public final ImageView heroImage;

    public final FrameLayout footerLayout;

    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    /**
     * Nested binding for an included layout, typed as SpacerBinding, so callers reach the included
     * views through it.
     */
    public final SpacerBinding headerSection;

    /**
     * Nested CardSectionBinding for another included layout; the constructor receives it under the
     * parameter name roomSection.
     */
    public final CardSectionBinding roomsSection;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView logoImage;

    protected NewHomeFragmentBinding(Object component, View view, int variableCount, LinearLayout rootLayout,
                                     LinePageIndicator pageIndicator, FrameLayout headerLayout, FrameLayout bannerLayout,
                                     CardView firstCard, CardView secondCard, FrameLayout sectionLayout, LinearLayout tabsLayout,
                                     FrameLayout promoLayout, ViewPager viewPager, ImageView heroImage, FrameLayout footerLayout,
                                     View divider1, View divider2, View divider3, View divider4, SpacerBinding headerSection,
                                     CardSectionBinding roomSection, SwipeRefreshLayout refreshLayout, TextView titleView,
                                     TextView subtitleView, ImageView logoImage) {
        // Java requires the ViewDataBinding constructor to run first, so the component and root
        // view are recorded before any field below is assigned.
        super(component, view, variableCount);
        this.rootLayout = rootLayout;
        this.pageIndicator = pageIndicator;
        this.headerLayout = headerLayout;
        this.bannerLayout = bannerLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.sectionLayout = sectionLayout;
        this.tabsLayout = tabsLayout;
        this.promoLayout = promoLayout;
        this.viewPager = viewPager;
        this.heroImage = heroImage;
        this.footerLayout = footerLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.headerSection = headerSection;
        this.roomsSection = roomSection;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.logoImage = logoImage;
    }

    /**
     * The nested flag is passed unchanged as the attach-to-parent argument, so true adds the
     * inflated root to viewGroup.
     */
    public static NewHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean nested) {
        return inflateWithComponent(inflater, viewGroup, nested, DataBindingUtil.getDefaultComponent());
    }

    public static NewHomeFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean nested,
                                                              Object component) {
        // The cast assumes the binding that inflateInternal produces for fragment_new_home is a
        // NewHomeFragmentBinding; any other type makes it throw ClassCastException.
        return (NewHomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_home, viewGroup, nested, component);
    }
}
