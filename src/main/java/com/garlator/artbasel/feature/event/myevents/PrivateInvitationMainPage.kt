package com.garlator.artbasel.feature.event.myevents

/** The "invitations" page of My Events: the pending, accepted and declined tabs of app/myevents/ui. */
typealias PrivateInvitationMainPage = app.myevents.ui.MyEventsFragment
