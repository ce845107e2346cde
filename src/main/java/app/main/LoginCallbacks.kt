package app.main

/** A screen that passes the result of the login it starts back to its host. */
interface LoginCallbacks
