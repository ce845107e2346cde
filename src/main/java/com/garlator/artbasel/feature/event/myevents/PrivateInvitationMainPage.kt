package com.garlator.artbasel.feature.event.myevents

/** The "invitations" page of My Events: the private invitations list of app/myevents/ui. */
typealias PrivateInvitationMainPage = app.myevents.ui.PrivateInvitationFragment
