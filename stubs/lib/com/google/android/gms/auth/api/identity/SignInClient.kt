// Stand-in for Google Identity Services' SignInClient (play-services-auth, see Identity.kt): a plain
// stand-in for a sign-in service. Nobody is ever signed in through it, so signOut() has nothing to
// end and its Task completes at once.
package com.google.android.gms.auth.api.identity

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SignInClient internal constructor() {
    fun signOut(): Task<Void> = Tasks.forResult(null)
}
