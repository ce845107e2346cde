package app.ext

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/*
 * The screens call the fragment and context helpers in two forms: on the receiver, and with the
 * receiver as the argument. These are the second form.
 */

/**
 * The fragment's arguments, which must have been set by its newInstance(); the callers write it
 * as a call on the fragment, a call with the fragment, or a property.
 */
fun <T : Fragment> T.argumentsOf(): Bundle = requireArguments()

@JvmName("argumentsOfFragment")
fun argumentsOf(fragment: Fragment): Bundle = fragment.requireArguments()

val Fragment.argumentsOf: Bundle
    get() = requireArguments()

fun Fragment.requireArgs(): Bundle = requireArguments()

@JvmName("requireArgsOf")
fun requireArgs(fragment: Fragment): Bundle = fragment.requireArguments()

@JvmName("contextOfFragment")
fun contextOf(fragment: Fragment): Context? = fragment.context

@JvmName("childManagerOfFragment")
fun childManagerOf(fragment: Fragment): FragmentManager = fragment.childFragmentManager

@JvmName("fragmentManagerOfActivity")
fun fragmentManagerOf(activity: FragmentActivity): FragmentManager = activity.supportFragmentManager

@JvmName("isNetworkConnectedOf")
fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

@JvmName("isAppEnabledOf")
fun isAppEnabled(context: Context, packageName: String): Boolean = context.isAppEnabled(packageName)
