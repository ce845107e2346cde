// Stand-in for Google Identity Services' Identity (play-services-auth; the served 20.x needs
// basement/base 18.x, which this build can't take). A sign-in service is not rebuilt here: this only
// hands out the plain SignInClient stand-in.
package com.google.android.gms.auth.api.identity

import android.content.Context

object Identity {
    @JvmStatic
    fun getSignInClient(context: Context): SignInClient = SignInClient()
}
