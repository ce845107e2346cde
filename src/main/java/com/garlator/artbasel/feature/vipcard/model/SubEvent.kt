/*
 * A Gson-mapped sub-event whose dates are nullable strings, marked for Parceler so it can pass
 * between Android components. Its helpers render the display dates through DateUtils2, and both
 * return an empty string when displayStartDate is null or empty. The JSON key for timeZoneId is
 * the lowercase "timezoneId".
 */
package com.garlator.artbasel.feature.vipcard.model

import android.content.Context
import app.widgets.DateUtils2
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class SubEvent(
        @SerializedName("id")
        val id: String?,

        @SerializedName("name")
        val name: String?,

        @SerializedName("startDate")
        val startDate: String?,

        @SerializedName("endDate")
        val endDate: String?,

        @SerializedName("timezoneId")
        val timeZoneId: String?,

        @SerializedName("displayStartDate")
        val displayStartDate: String?,

        @SerializedName("displayEndDate")
        val displayEndDate: String?) {


    /**
     * Parses displayStartDate as yyyy-MM-dd and reformats it with the long date pattern that
     * DateUtils2 gives for the context.
     */
    fun getFormattedDate(context: Context) : String {
        if (displayStartDate.isNullOrEmpty()) {
            return ""
        }

        val defaultFormat = DateUtils2.getLongDatePattern(context)
        return DateUtils2.convertDateFormat(context, displayStartDate, "yyyy-MM-dd", defaultFormat)
                .toString()
    }

    fun getFormattedTime(context: Context) : String {
        if (displayStartDate.isNullOrEmpty()) {
            return ""
        }

        // The start time alone is the result when there is no end. For example, HH:mm forms of
        // 18:00 and 20:00 give "18:00 - 20:00".
        var formattedTime = DateUtils2.convertDateFormat(
                context,
                displayStartDate,
                "yyyy-MM-dd HH:mm:ss",
                "HH:mm")

        if (!displayEndDate.isNullOrEmpty()) {
            formattedTime = formattedTime.toString() + " - " + DateUtils2.convertDateFormat(
                    context,
                    displayEndDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "HH:mm")
        }
        // toString() turns the result into a String, whatever type the converter returns.
        return formattedTime.toString()
    }
}
