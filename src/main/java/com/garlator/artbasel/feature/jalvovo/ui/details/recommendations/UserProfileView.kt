/*
 * Renders a user's profile card, inflated from UserProfileBinding, with an avatar that Glide loads
 * over an initials placeholder. bind counts how many of photo, job title and company are missing.
 * When two or more are missing, it switches the card to an orange incomplete-profile style with
 * bullet labels for the missing fields and an optional warning row; otherwise it uses a grey style
 * with a close button. Label texts come from LabelsViewModel, fetched from Koin on first use. Both
 * styles set the background, the text colours and the close and add-photo visibilities, so a card
 * rebound with other data fully takes on the new style.
 */
package com.garlator.artbasel.feature.jalvovo.ui.details.recommendations

import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.avatar.TextAvatarDrawable
import com.bumptech.glide.Glide
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendationLabel
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.mch.artbasel.R
import app.binding.UserProfileBinding
import app.ext.hide
import app.ext.show
import app.labels.LabelScreen
import org.koin.core.component.KoinComponent
import app.widgets.JobTitleFormatter
import app.labels2.LabelsViewModel

/**
 * Profile card of the user; lists the missing profile details when more than one of them is absent.
 */
class UserProfileView : ConstraintLayout, KoinComponent {
    private var binding: UserProfileBinding

    /**
     * Resolved on first access without synchronization, so reads must stay on a single thread.
     */
    private val mLabelsVM: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LabelsViewModel>(LabelsViewModel::class, null, null)
    }

    private val userImageSize: Int by lazy {
        // The pixel size shared by the placeholder's bounds and Glide's width override.
        resources.getDimensionPixelOffset(R.dimen.recommender_image_size_small)
    }

    /**
     * Delegates with defStyleAttr 0, so inflation from XML reaches the three-argument constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr,
    ) {
        // Inflates the layout and attaches it to this view; the close click then hides the whole
        // card, not just the button.
        binding = UserProfileBinding.inflate(LayoutInflater.from(context), this, true)
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        hide()
    }

    private fun createAvatarPlaceholder(userShortName: String?): Drawable {
        // Draws the short name in black on a square of userImageSize; a null short name draws an
        // empty string.
        return TextAvatarDrawable(
            userImageSize,
            userImageSize,
            userShortName ?: "",
            resources.getDimensionPixelSize(R.dimen.text_size_15sp),
            textColor = ResourcesCompat.getColor(
                resources,
                R.color.MCH_Black,
                null,
            ),
        )
    }

    private fun hasMissingProfileInfo(profile: JsonProfile): Boolean {
        // Counts the missing fields; for example, no photo and an empty job title but a company
        // name gives 2, which is more than 1, so the result is true, while only a missing photo
        // gives 1 and false.
        var missingInfo = 0
        if (profile.profileImage.isNullOrEmpty()) {
            missingInfo++
        }
        if (profile.jobTitle.isNullOrEmpty()) {
            missingInfo++
        }
        if (profile.companyName.isNullOrEmpty()) {
            missingInfo++
        }
        return missingInfo > 1
    }

    private fun loadProfileImage(
        placeHolder: Drawable,
        imageView: ImageView,
        imageUrl: String?,
    ) {
        // The placeholder is also the error image, so a failed or missing image leaves the
        // initials showing.
        val options: RequestOptions = RequestOptions()
            .placeholder(placeHolder)
            .error(placeHolder)
            .override(userImageSize, 0)
        if (context != null) {
            Glide.with(context).load(imageUrl).apply(options).into(imageView)
        }
    }

    /**
     * Shows the label only for a null or empty value; a present value hides the label.
     */
    private fun hideIfEmpty(textView: TextView, value: String?) {
        if (value.isNullOrEmpty()) {
            textView.show()
        } else {
            textView.hide()
        }
    }

    private fun bindTitle(profile: JsonProfile) {
        val formattedTitle = JobTitleFormatter.format(
            profile.jobTitle,
            profile.companyName,
        )
        // An empty formatter result, as when both job title and company are absent, hides the
        // title line.
        if (formattedTitle.isEmpty()) {
            binding.userTitle.hide()
        } else {
            binding.userTitle.text = formattedTitle
            binding.userTitle.show()
        }
    }

    fun setCardClickListener(clickListener: View.OnClickListener) {
        binding.container.setOnClickListener(clickListener)
    }

    /**
     * Bind profile data -- update and show the profile UI.
     */
    fun bind(profile: JsonProfile, label: JsonRecommendationLabel?) {
        with(binding) {
            // Set on every bind, though only the complete-profile style shows this text.
            addPhotoTextView.text = mLabelsVM.labelsRepository.getLabel(
                LabelScreen.APP_RECOMMENDATIONS,
                "recommendationUpdateProfileLabel",
            )

            progressBar.hide()
            val drawable = createAvatarPlaceholder(profile.shortName)
            // always load at the size of the placeholder
            loadProfileImage(drawable, userImage, profile.profileImage)

            // Local functions that capture profile and the binding; only one of them runs per
            // bind.
            fun showIncompleteInfoLabel() {
                container.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.Orange, null),
                )

                userName.run {
                    setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                }
                companyLabel.text = context.getString(
                    R.string.bullet_string,
                    mLabelsVM.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "labelCompany",
                    ),
                )
                occupationLabel.text = context.getString(
                    R.string.bullet_string,
                    mLabelsVM.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "labelOccupation",
                    ),
                )
                photoLabel.text = context.getString(
                    R.string.bullet_string,
                    mLabelsVM.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "labelPhoto",
                    ),
                )
                // Each bullet appears only for a missing value; for example, with a photo but no
                // job title or company, the photo bullet hides while occupation and company show.
                photoLabel.run {
                    hideIfEmpty(this, profile.profileImage)
                }
                occupationLabel.run {
                    hideIfEmpty(this, profile.jobTitle)
                }
                companyLabel.run {
                    hideIfEmpty(this, profile.companyName)
                }

                userTitle.setTextColor(
                    ResourcesCompat.getColor(resources, android.R.color.white, null),
                )

                // Close is hidden in this style, so an incomplete card cannot be dismissed from
                // here.
                addPhotoTextView.hide()
                closeButton.hide()
            }

            fun showProfileInfo() {
                container.run {
                    val grey100color = ResourcesCompat.getColor(
                        resources,
                        R.color.MCH_Grey_100,
                        null,
                    )
                    setBackgroundColor(grey100color)
                }

                closeButton.show()

                // Hides the missing-details section that the incomplete style shows.
                containerLayout.hide()

                userTitle.run {
                    val color = ResourcesCompat.getColor(resources, R.color.MCH_Grey_500, null)
                    setTextColor(color)
                }
                userName.run {
                    setTextColor(ResourcesCompat.getColor(resources, R.color.MCH_Black, null))
                }

                addPhotoTextView.show()
            }

            // Decides the style from the count of more than one missing field, not from the label.
            if (hasMissingProfileInfo(profile)) {
                containerLayout.show()
                showIncompleteInfoLabel()
                // A null label or an empty message hides the warning icon, text and arrow
                // together; otherwise all three show with the message.
                if (label?.missingProfileInformation.isNullOrEmpty()) {
                    warningImage.hide()
                    warningText.hide()
                    this.arrowImage.hide()
                } else {
                    warningText.show()
                    warningText.text = label?.missingProfileInformation
                    warningImage.show()
                    arrowImage.show()
                }
            } else {
                showProfileInfo()
            }
            // Name and title are bound after either style, so both styles show them.
            userName.text = profile.getFullName()

            bindTitle(profile)
        }
    }
}
