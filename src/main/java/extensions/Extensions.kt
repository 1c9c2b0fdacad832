/*
 * Fragment and view helpers for the onboarding screen: toggling the activity's bottom bar,
 * fetching strings, logging screen events, wiring fragment results and behaviors, and controlling
 * Lottie playback.
 */
package extensions

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ScreenName
import logging.Logger
import java.util.Locale

fun Fragment.showBottomNavigationBar(show: Boolean) {
    // Throws if the host activity's layout has no bottom_navigation view.
    requireActivity().requireViewById<View>(R.id.bottom_navigation).isVisible = show
}

fun Fragment.getLocalizedString(resId: Int, upperCase: Boolean) =
    getString(resId).let { if (upperCase) it.uppercase(Locale.getDefault()) else it }

// Analytics stand-in: events go to Logcat.
fun Fragment.logScreenReport(screen: ScreenName) = Logger.i("screen_report $screen")
fun Fragment.logCtaTap(screen: ScreenName) = Logger.i("cta_tap $screen")

fun Fragment.observeFragmentResult(key: String, onResult: (Bundle) -> Unit) =
    parentFragmentManager.setFragmentResultListener(key, this) { _, result -> onResult(result) }

fun Fragment.attachBehavior(behavior: (Fragment) -> Unit) = behavior(this)
fun View.gone() { isVisible = false }
fun LottieAnimationView.pauseLottieAnimation() = pauseAnimation()
fun LottieAnimationView.resumeLottieAnimation() = resumeAnimation()
