package events

import app.permissions.Permission

/**
 * Where the results of a permission request are sent: the screen's Rx subject, which its
 * subscribers read as they come.
 */
typealias PermissionPublisher = io.reactivex.Observer<Permission>
