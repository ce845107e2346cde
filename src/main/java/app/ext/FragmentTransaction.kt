package app.ext

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.addFragmentIfAbsent(
    @IdRes containerViewId: Int,
    tag: String,
    init: () -> Fragment
) {
    // init runs only when the tag is absent, so no instance is created needlessly.
    if (findFragmentByTag(tag) == null) {
        commitTransaction {
            beginTransaction().add(containerViewId, init(), tag)
        }
    }
}

fun FragmentManager.removeFragmentById(@IdRes id: Int) {
    // Commits directly, without the saved-state check that commitTransaction does.
    findFragmentById(id)
        ?.let { beginTransaction().remove(it).commit() }
}

/** Remove the fragment if it is present. */
fun FragmentManager.removeFragmentByTag(tag: String) {
    findFragmentByTag(tag)?.let {
        commitTransaction { beginTransaction().remove(it) }
    }
}

/**
 * Replace [containerViewId] with a fragment created by [init]
 * under the provided [tag].
 */
fun FragmentManager.replaceFragment(
  @IdRes containerViewId: Int,
  tag: String,
  init: () -> Fragment
) {
  // No saved-state check here; commit fails if state is already saved.
  beginTransaction()
    .replace(containerViewId, init(), tag)
    .commit()
}

fun FragmentManager.commitTransaction(
    method: CommitMode = CommitMode.QUEUE,
    transaction: () -> FragmentTransaction
) {
    // The lambda always runs, but once state is saved the transaction is silently dropped, except in
    // ALLOW_STATE_LOSS mode.
    transaction()
        .takeUnless { isStateSaved && method != CommitMode.ALLOW_STATE_LOSS }
        ?.also {
            when (method) {
                CommitMode.QUEUE -> it.commit()
                CommitMode.NOW -> it.commitNow()
                CommitMode.ALLOW_STATE_LOSS -> it.commitAllowingStateLoss()
            }
        }
}
