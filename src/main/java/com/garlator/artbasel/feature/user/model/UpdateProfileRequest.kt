/*
 * Builds a profile update request as a list of name/value properties. The factory returns a
 * request with one property that sets termConditionAccepted to true.
 */
package com.garlator.artbasel.feature.user.model

class UpdateProfileRequest {

    companion object {
        fun createUpdateProfileRequestForTnC(): UpdateProfileRequest {
            val updateProfileRequest = UpdateProfileRequest()
            val properties = ProfileProperties("termConditionAccepted", true)
            updateProfileRequest.properties.add(properties)
            return updateProfileRequest
        }
    }

    /**
     * Private, so only code inside this class, such as the companion factory, can add entries.
     */
    private val properties = ArrayList<ProfileProperties>()

    class ProfileProperties(private val name :String, private val value: Any)
}
